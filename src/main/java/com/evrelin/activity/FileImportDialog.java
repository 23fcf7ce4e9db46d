/*
 * Dialog with four choice buttons and a close button. A choice writes a tag string into the
 * caller's Message, sets what to 13, sends it to the Message's target and dismisses the dialog.
 * Close dismisses without sending anything.
 */
package com.evrelin.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evrelin.R;

public class FileImportDialog extends Dialog
{
	/**
	 * The caller's Message; it is sent at most once, since either button path dismisses the
	 * dialog.
	 */
	private Message mResponse;	
	
	public FileImportDialog(Context context, Message response)
	{
		super(context);
		mResponse = response;				
		// Color 0 is fully transparent, so only the layout's own drawing shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recipients_dialog);
		Button carrierBtn1 = (Button)findViewById(R.id.recipientsbtn1);
		carrierBtn1.setOnClickListener(carrierListener); 
		Button carrierBtn2 = (Button)findViewById(R.id.recipientsbtn2);
		carrierBtn2.setOnClickListener(carrierListener); 
		Button carrierBtn3 = (Button)findViewById(R.id.recipientsbtn3);
		carrierBtn3.setOnClickListener(carrierListener); 
		Button carrierBtn4 = (Button)findViewById(R.id.recipientsbtn4);
		carrierBtn4.setOnClickListener(carrierListener); 
		Button closeBtn = (Button)findViewById(R.id.dontbutton);
		closeBtn.setOnClickListener(closeListener);		
	}
	
	private View.OnClickListener carrierListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			// Stays empty only if this listener is attached to a view other than the four buttons.
			String carrier="";
			
			if(v.getId() == R.id.recipientsbtn1)
			{    
				carrier = "recipients1";			
			}
			else if(v.getId() == R.id.recipientsbtn2)
			{ 
				carrier = "recipients2";						
			}		
			else if(v.getId() == R.id.recipientsbtn3)
			{ 
				carrier = "recipients3";						
			}		
			else if(v.getId() == R.id.recipientsbtn4)
			{ 
				carrier = "recipients4";						
			}		
		
			// The Handler owning mResponse receives obj as the choice tag and what as 13.
			mResponse.obj = carrier;			
			mResponse.what = 13;			
			mResponse.sendToTarget();
			FileImportDialog.this.dismiss();
		}
	};
	private View.OnClickListener closeListener = new View.OnClickListener()
	{
		public void onClick(View view)
		{
			FileImportDialog.this.dismiss();
		}
	};
}
