/*
 * Main menu after login. Each button starts its own screen. Search sets the journey's search flag
 * before opening the package list shared with Send. Logout blanks the saved credentials, finishes
 * the menu and returns to the splash screen.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evrelin.R;
import com.evrelin.cache.Session;

public class MainViewActivity extends Activity implements View.OnClickListener 
{	
	private Button button_Send;
	private Button button_Create;
	private Button button_Search;
	private Button button_History;
	private Button button_Logout;

	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);    
        button_Send    =  (Button) findViewById(R.id.buttonSend);
        button_Create  =  (Button) findViewById(R.id.buttonCreate);        
        button_Search  =  (Button) findViewById(R.id.buttonSearch);       
        button_History =  (Button) findViewById(R.id.buttonHistory);      
        button_Logout  =  (Button) findViewById(R.id.buttonLogout);        
        button_Send.setOnClickListener(this);
        button_Create.setOnClickListener(this);
        button_Search.setOnClickListener(this);
        button_History.setOnClickListener(this);
        button_Logout.setOnClickListener(this);
    }


	public void onClick(View v) 
	{
		if (v.getId() == R.id.buttonSend)
		{			
			Intent dataIntent = new Intent(this, SendPackageViewActivity.class);
			startActivity(dataIntent);
		}
		else if (v.getId() == R.id.buttonCreate)
		{			
			Intent dataIntent = new Intent(this, CreateHeadShotViewActivity.class);
			startActivity(dataIntent);			
		}
		else if (v.getId() == R.id.buttonSearch)
		{			
			// Search and the send path share SendSelectPackageViewActivity; the flag tells later
			// screens which path is running, e.g. SendPackageSingleViewActivity hides its Send
			// button when it is true.
			Session.getJourney().setSearch(true);
			Intent dataIntent = new Intent(this, SendSelectPackageViewActivity.class);
			startActivity(dataIntent);
		}
		else if (v.getId() == R.id.buttonHistory)
		{			
			Intent dataIntent = new Intent(this, AboutViewActivity.class);
			startActivity(dataIntent);
		}
		else if (v.getId() == R.id.buttonLogout)
		{				
			// Mode 0 is MODE_PRIVATE; the name and password are overwritten with empty strings
			// rather than removed, each with its own synchronous commit.
			SharedPreferences appSettings = getSharedPreferences("EvreLin", 0);
			appSettings.edit().putString("UserName", "").commit();
			appSettings.edit().putString("Password", "").commit();			
			// finish only marks the menu to close, so the splash screen still starts and the menu
			// leaves the back stack.
			finish();
			Intent dataIntent = new Intent(this, SplashViewActivity.class);			
			startActivity(dataIntent);									
		}
	}	            
}
