/*
 * Shows one package: three head shots and a reel image downloaded from URLs in the Session
 * journey, plus the package and resume names. In search mode the Send button is hidden, so the
 * screen is view only. Otherwise Send runs the journey's "SendPackage" request with this activity
 * as listener, and submitDone turns the reply into a toast with a return to the main menu, or an
 * error dialog.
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

public class SendPackageSingleViewActivity extends Activity implements View.OnClickListener, SubmitListener
{
	private Button button_Back;
	private Button button_Send;
	private ImageView imageView_image1;
	private ImageView imageView_image2;
	private ImageView imageView_image3;
	private ImageView imageView_imageReel;
	private TextView textView_packageName;
	private TextView textView_resumeInfo;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendpackagesingleview);
		imageView_image1 = (ImageView) findViewById(R.id.imageviewPackageImage1);
		imageView_image2 = (ImageView) findViewById(R.id.imageviewPackageImage2);
		imageView_image3 = (ImageView) findViewById(R.id.imageviewPackageImage3);
		imageView_imageReel = (ImageView) findViewById(R.id.imageviewReel);
		textView_packageName = (TextView) findViewById(R.id.textviewPackageName);
		textView_resumeInfo = (TextView) findViewById(R.id.textviewResumeInfo);
		button_Back = (Button) findViewById(R.id.buttonReviewBack);
		button_Send = (Button) findViewById(R.id.buttonReviewSend);
		button_Back.setOnClickListener(this);
		button_Send.setOnClickListener(this);
		// The search flag comes from MainViewActivity or SendMessageViewActivity. GONE, unlike
		// INVISIBLE, also frees the button's space in the layout.
		if(Session.getJourney().getSearch())
		{
			button_Send.setEnabled(false);
			button_Send.setVisibility(View.GONE);
		}
		onShowPackage();
	}
	
	public void onClick(View v)
	{
		if(v.getId() == R.id.buttonReviewBack)
		{
			finish();
		}
		else if(v.getId() == R.id.buttonReviewSend)
		{			
			// Sends the package described by the journey's current values; the reply arrives in
			// submitDone.
			Session.getJourney().submit(this, "SendPackage");
		}
	}
	
	public void onShowPackage()
	{
		InputStream is;
		URL aURL;
		// All four URLs are read up front; a null or malformed one throws at new URL and skips the
		// images after it.
		String image1Url = Session.getJourney().getHeadShot1();
		String image2Url = Session.getJourney().getHeadShot2();
		String image3Url = Session.getJourney().getHeadShot3();
		String imageReelUrl = Session.getJourney().getReel();
						 
		try
		{
			aURL = new URL(image1Url);
			is = (InputStream)aURL.getContent();
			Bitmap image = BitmapFactory.decodeStream(is);
			is.close();
			imageView_image1.setImageBitmap(image);
			// FIT_XY stretches the bitmap to fill the view, ignoring its aspect ratio.
			imageView_image1.setScaleType(ImageView.ScaleType.FIT_XY);
				
			aURL = new URL(image2Url);
			is = (InputStream)aURL.getContent();
			// The local variable is reused, but each view keeps the bitmap it was given earlier.
			image = BitmapFactory.decodeStream(is);
			is.close();
			imageView_image2.setImageBitmap(image);
			imageView_image2.setScaleType(ImageView.ScaleType.FIT_XY);
				
			aURL = new URL(image3Url);
			is = (InputStream)aURL.getContent();
			image = BitmapFactory.decodeStream(is);
			is.close();
			imageView_image3.setImageBitmap(image);
			imageView_image3.setScaleType(ImageView.ScaleType.FIT_XY);
				
			aURL = new URL(imageReelUrl);
			is = (InputStream)aURL.getContent();
			image = BitmapFactory.decodeStream(is);
			is.close();
			imageView_imageReel.setImageBitmap(image);
			imageView_imageReel.setScaleType(ImageView.ScaleType.FIT_XY);							
		}
		catch (MalformedURLException e)
		{		
			e.printStackTrace();			
		}
		catch (IOException e)
		{					
			e.printStackTrace();					
		}
				
		// Runs after the try block, so both names show even when a download failed; '|' in stored
		// names stands for a space.
		String packageName = Session.getJourney().getPackageName();
		packageName = packageName.replace("|", " ");				
		String resumeName = Session.getJourney().getResume();
		resumeName = resumeName.replace("|", " ");
		textView_packageName.setText(packageName);
		textView_resumeInfo.setText(resumeName);
	}
	
	
	public void submitDone(String response)
	{
		
		// Only an exact "success" counts as sent. It shows a toast, opens the main menu and closes
		// this screen, while "failure" and any other reply each get their own dialog.
		if (response.equals("success"))
		{	
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.MessageSentSuccessBody), Toast.LENGTH_SHORT).show();
			Intent dataIntent = new Intent(this, MainViewActivity.class);			
			startActivity(dataIntent);			
			finish();
		}
		else if (response.equals("failure"))
		{	
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle(getResources().getString(R.string.MessageSentErrorTitle));
			adb.setMessage(getResources().getString(R.string.MessageSentErrorBody));
			adb.setIcon(R.drawable.ic_launcher);
			// The Ok handler does nothing, so dismissing the dialog keeps the user here, where
			// Send can be tried again.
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
			adb.setTitle(getResources().getString(R.string.MessageSentOtherErrorTitle));
			adb.setMessage(getResources().getString(R.string.MessageSentOtherErrorBody));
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
