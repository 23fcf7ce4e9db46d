/*
 * Final review step of package creation. onCreate loads three head shot images and the reel image
 * from URLs stored in the Session journey, and shows the chosen resume's name. Done saves the
 * typed package name to the journey and runs the "CreatePackageDone" request, with this activity
 * as listener. submitDone then either confirms and returns to the main menu, or shows one of two
 * error dialogs.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrelin.R;
import com.evrelin.cache.Session;
import com.evrelin.listener.SubmitListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class CreateReviewPackageViewActivity extends Activity implements View.OnClickListener, SubmitListener
{
	private Button       button_Menu;
	private Button       button_Next;
	private ImageView    imageView_Image1;
	private ImageView    imageView_Image2;
	private ImageView    imageView_Image3;
	private ImageView    imageView_Reel;
	private TextView     textView_Resume;
	private EditText     editText_Name;	
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createreviewpackageview);   
        imageView_Image1 = (ImageView) findViewById(R.id.imageviewCreatePackageImage1);        
        imageView_Image2 = (ImageView) findViewById(R.id.imageviewCreatePackageImage2);        
        imageView_Image3 = (ImageView) findViewById(R.id.imageviewCreatePackageImage3);        
        imageView_Reel   = (ImageView) findViewById(R.id.imageviewCreateReel);        
        textView_Resume  = (TextView) findViewById(R.id.textviewCreateResumeInfo);
        editText_Name    = (EditText) findViewById(R.id.edittextPackageName);        
        button_Menu      = (Button) findViewById(R.id.buttonCreateReviewBack);
        button_Next      = (Button) findViewById(R.id.buttonCreateReviewDone);        
        button_Menu.setOnClickListener(this);
        button_Next.setOnClickListener(this);
        // Fills the previews from values that earlier screens left in the Session journey.
        onShowHeadShotImage();
    }


	public void onClick(View v) 
	{
		if (v.getId() == R.id.buttonCreateReviewBack)
		{
			finish();
		}
		else if (v.getId() == R.id.buttonCreateReviewDone)
		{			
			// Set before submit, so the journey already holds the name when the CreatePackageDone
			// request is made.
			Session.getJourney().setPackageName(editText_Name.getText().toString());
			Session.getJourney().submit(this, "CreatePackageDone");
		}
	}
	
	
	public void onShowHeadShotImage()
	{		
		URL aURL;
		InputStream is;
		
		// All four downloads share one try block: the first URL that fails to parse or load skips
		// every image after it.
		try
		{					
			aURL = new URL(Session.getJourney().getHeadShot1());
			is = (InputStream)aURL.getContent();			
			// Images are fetched and decoded one after another inside onCreate; decodeStream
			// returns null for data it cannot decode, which leaves that view empty.
			Bitmap image1 = BitmapFactory.decodeStream(is);	
			is.close();
			imageView_Image1.setImageBitmap(image1);
				
			aURL = new URL(Session.getJourney().getHeadShot2());
			is = (InputStream)aURL.getContent();			
			Bitmap image2 = BitmapFactory.decodeStream(is);
			is.close();
			imageView_Image2.setImageBitmap(image2);
				
			aURL = new URL(Session.getJourney().getHeadShot3());
			is = (InputStream)aURL.getContent();			
			Bitmap image3 = BitmapFactory.decodeStream(is);
			is.close();
			imageView_Image3.setImageBitmap(image3);
				
			// The reel is shown as a still image decoded from the journey's reel URL.
			aURL = new URL(Session.getJourney().getReel());
			is = (InputStream)aURL.getContent();			
			Bitmap image4 = BitmapFactory.decodeStream(is);
			is.close();
			imageView_Reel.setImageBitmap(image4);				
		}
		catch (MalformedURLException e)
		{				
		}
		catch (IOException e)
		{				
				e.printStackTrace();					
		}
		
		// Runs after the try block, so the resume text appears even when an image failed; '|' in
		// the stored name is shown as a space.
		textView_Resume.setText(Session.getJourney().getResume().replace("|", " "));
	}
	
	
	public void submitDone(String response)
	{
		// Replies are compared exactly: "success" and "failure" have their own branches, and any
		// other string gets the general error dialog.
		if (response.equals("success"))
		{	
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.MessageCreateDoneBody), Toast.LENGTH_SHORT).show();
		    Intent dataIntent = new Intent(this, MainViewActivity.class);
			startActivity(dataIntent);
			// Finishing removes this review screen from the back stack once the main menu is
			// started.
			finish();
		}
		else if (response.equals("failure"))
		{	
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle(getResources().getString(R.string.MessageCreateErrorTitle));
			adb.setMessage(getResources().getString(R.string.MessageCreateErrorBody));
			adb.setIcon(R.drawable.ic_launcher);
			// The Ok handler does nothing, so closing the dialog leaves the user here, where Done
			// can be pressed again.
			adb.setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});
			adb.show();		
		}
		else
		{	
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle(getResources().getString(R.string.MessageCreateError1Title));
			adb.setMessage(getResources().getString(R.string.MessageCreateError1Body));
			adb.setIcon(R.drawable.ic_launcher);
			adb.setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});
			adb.show();		
		}
	}
	
}
