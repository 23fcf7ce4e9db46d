/*
 * First step of sending a package. The typed message is stored on the Session journey, search mode
 * is switched off, and the package selection screen opens. Back simply finishes.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evrelin.R;
import com.evrelin.cache.Session;

public class SendMessageViewActivity extends Activity implements View.OnClickListener 
{	
	private Button button_Menu;
	private Button button_Next;
	private EditText textView_SendMessage;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendmessageview);    
        button_Menu        =  (Button) findViewById(R.id.buttonSendMessageBack);
        button_Next        =  (Button) findViewById(R.id.buttonSendMessageNext);
        textView_SendMessage = (EditText) findViewById(R.id.textviewSendMessage);
        button_Menu.setOnClickListener(this);
        button_Next.setOnClickListener(this);
    }


	public void onClick(View v) 
	{
		if (v.getId() == R.id.buttonSendMessageBack)
		{			
			finish();
		}
		else if (v.getId() == R.id.buttonSendMessageNext)
		{						
			// The message is stored on the journey, the only place later send steps can read it
			// from.
			Session.getJourney().setMessage(textView_SendMessage.getText().toString());
			// Clears any search flag left by MainViewActivity's Search button, so
			// SendPackageSingleViewActivity shows its Send button.
			Session.getJourney().setSearch(false);
			Intent dataIntent = new Intent(this, SendSelectPackageViewActivity.class);
			startActivity(dataIntent);			
		}
	}	            
}
