/*
 * ListView subclass with only the constructor used when it is inflated from an XML layout; it adds
 * no behavior.
 */
package com.evrelin.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PackageListView extends ListView
{        
	public PackageListView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
}
