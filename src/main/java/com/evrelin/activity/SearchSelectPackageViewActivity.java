/*
 * Shows the searchselectpackageview layout. Its only wired control is a back button that finishes
 * the activity and returns to the screen below it.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evrelin.R;

public class SearchSelectPackageViewActivity extends Activity implements View.OnClickListener
{
	private Button       button_Menu;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchselectpackageview);        
        button_Menu    =  (Button) findViewById(R.id.buttonSearchPackageBack);
        button_Menu.setOnClickListener(this);
    }
    
    
	public void onClick(View v) 
	{
		if (v.getId() == R.id.buttonSearchPackageBack)
		{			
			// Leaving changes no Session journey state, since this screen never touches it.
			finish();
		}
	}
}
