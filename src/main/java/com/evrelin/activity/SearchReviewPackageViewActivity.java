/*
 * Shows the searchreviewpackageview layout. Its only wired control is a back button that finishes
 * the activity, returning to whatever screen started it.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evrelin.R;

public class SearchReviewPackageViewActivity extends Activity implements View.OnClickListener
{
	private Button       button_Menu;	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchreviewpackageview);    
        button_Menu    =  (Button) findViewById(R.id.buttonSearchReviewBack);
        button_Menu.setOnClickListener(this);
    }


	public void onClick(View v) 
	{
		if (v.getId() == R.id.buttonSearchReviewBack)
		{
			// Nothing is saved or submitted on leaving; this screen reads and writes no journey
			// state.
			finish();
		}
	}
}
