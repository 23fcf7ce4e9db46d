package com.evrelin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evrelin.R;
import com.evrelin.cache.Session;
import com.evrelin.listener.SubmitListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The Class CreateReelViewActivity.
 */
public class CreateReelViewActivity extends Activity implements View.OnClickListener, SubmitListener 
{
 	/** The Button menu.*/
	private Button button_Menu;
	
	/** The Button next*/
	private Button button_Next;
	
 	/** imageView_Reel1.*/
	private ImageView imageView_Reel1;
	
 	/** imageView_Reel2.*/
	private ImageView imageView_Reel2;
	
	/** The num imageView pressed. */
	private int mNumSelected = 0;
	
	/** The image1 imageView pressed. */
	private int mImage1Selected = 0;
	
	/** The image2 imageView pressed. */
	private int mImage2Selected = 0;

	/** The list of URL's. Split from the server response.*/
	private String [] mUrls;
	
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // Lets the user pick one of two reels. On Next its entries are stored in the session and
        // the review screen opens.
        super.onCreate(savedInstanceState);
        
        // Set the main content view.
        setContentView(R.layout.createreelview);
        
        // Set View Primitives.
        imageView_Reel1 = (ImageView) findViewById(R.id.imageviewReel1);
        imageView_Reel2 = (ImageView) findViewById(R.id.imageviewReel2);
        
        // Add Listener.
        imageView_Reel1.setOnClickListener(this); 
        imageView_Reel2.setOnClickListener(this); 
        
        imageView_Reel1.setBackgroundColor(Color.WHITE);
        imageView_Reel2.setBackgroundColor(Color.WHITE);
        
        // Set View Primitives.
        button_Menu = (Button) findViewById(R.id.buttonCreateReelBack);    
        button_Next = (Button) findViewById(R.id.buttonCreateReelNext);
        
        // Add Listener.
        button_Menu.setOnClickListener(this);   
        button_Next.setOnClickListener(this);

        // Show the reel.
        onShowReel();
    } // End onCreate


    /**
     * On full reel block.
     */
    public void onReelBlock()
    {
		// Display an alert dialog.
		new AlertDialog.Builder(this)
   		.setTitle(this.getResources().getString(R.string.MessageFullReelTitle))
   		.setMessage(this.getResources().getString(R.string.MessageFullReelBody))
   		.setIcon(R.drawable.ic_launcher)
   		.setPositiveButton("Ok", new DialogInterface.OnClickListener()
   		{
   			public void onClick(DialogInterface dialog, int whichButton) 
   			{
   			}
   		})
   		.show();
    } // End onReelBlock
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override 
    public void onClick(View view)
    {
        if (view.getId() == R.id.buttonCreateReelBack)
        {
        	finish();
        } 
        else if (view.getId() == R.id.buttonCreateReelNext)
        {
        	// Save it out as session data.
	        if (mImage1Selected > 0 && mUrls.length > 2)
	        {
	            // Entries contain no spaces because the reply was split on them, so "|" is turned
	            // back into a space before storing. Reel 1 is entries 0 to 2: entry 0 goes to
	            // setReelId and entry 2 goes to setReel, while entry 1 is not used here.
	            String strNewURL = mUrls[0].replace("|", " ");
			    Session.getJourney().setReelId(strNewURL);
			    
			    strNewURL = mUrls[2].replace("|", " ");
			    Session.getJourney().setReel(strNewURL);	        	
	        }
	        
	        // Reel 2 is entries 3 to 5 and needs at least six entries. The cap of one pick means
	        // at most one of these two blocks runs; a pick of an empty image stores nothing.
	        if (mImage2Selected > 0 && mUrls.length > 5)
	        {
	            String strNewURL = mUrls[3].replace("|", " ");
			    Session.getJourney().setReelId(strNewURL);
			    
			    strNewURL = mUrls[5].replace("|", " ");
			    Session.getJourney().setReel(strNewURL);
	        }
	        
	        // Bring up the review package screen.
	    	Intent dataIntent = new Intent(this, CreateReviewPackageViewActivity.class);
			// Next is not blocked when nothing is picked. The review screen then opens with no
			// reel stored here.
			startActivity(dataIntent);	
        }
        else if (view.getId() == R.id.imageviewReel1)
        {
        	if (imageView_Reel1.isSelected())
        	{
        		imageView_Reel1.setAlpha(200);
        		mNumSelected--;
        		mImage1Selected = 0;
        		imageView_Reel1.setBackgroundColor(Color.WHITE);
        		imageView_Reel1.setSelected(false);
        	}
        	else
        	{
                // One reel is the cap. A second pick is refused with a dialog until the first reel
                // is deselected.
                if (mNumSelected == 1)
                {
                	// Display full reel message.
                	onReelBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage1Selected = 1;
            		imageView_Reel1.setAlpha(50);	
            		// A selected reel is shown with alpha 50 on a light grey background.
            		// Deselecting restores alpha 200 and white.
            		imageView_Reel1.setBackgroundColor(0xFFE6E6E6);
            		imageView_Reel1.setSelected(true);
                }
        	}
        }  
        else if (view.getId() == R.id.imageviewReel2)
        {
        	if (imageView_Reel2.isSelected())
        	{
        		imageView_Reel2.setAlpha(200);
        		mNumSelected--;
        		mImage2Selected = 0;
        		imageView_Reel2.setBackgroundColor(Color.WHITE);
        		imageView_Reel2.setSelected(false);
        	}
        	else
        	{
                if (mNumSelected == 1)
                {
                	// Display full reel message.
                	onReelBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage2Selected = 1;
            		imageView_Reel2.setAlpha(50);
            		imageView_Reel2.setBackgroundColor(0xFFE6E6E6);
            		imageView_Reel2.setSelected(true); 
                }
        	}
        }  
    } // End onClick
    
    /**
     * Show the reel
     */
    public void onShowReel() 
    {
    	 Session.getJourney().submit(this, "CreateReel");  
    } // End onShowReel
    
    /* (non-Javadoc)
     * @see com.evrelin.listener.SubmitListener#submitDone(java.lang.String)
     */
	@Override
	public void submitDone(String response) 
	{
		// Three entries per reel, the third being the thumbnail URL. Example: six entries give 6 /
		// 3 = 2 reels, with thumbnails from entries 2 and 5.
		mUrls = response.split(" "); 
	    Bitmap bitmap;
	    
	    // Three entries per reel.
	    int nNumReels = (mUrls.length / 3);

	    try 
    	{
        	if (nNumReels > 0 && mUrls.length > 2)
    		{
        		String strNewURL = mUrls[2].replace("|", " ");
    		     InputStream is = (InputStream) new URL(strNewURL).getContent();
    		     bitmap = BitmapFactory.decodeStream(is);
    		     is.close();
    		     imageView_Reel1.setImageBitmap(bitmap);
    		}
        	
        	// A length above 5 already implies two full reels.
        	if (nNumReels > 0 && mUrls.length > 5)
    		{
        		String strNewURL = mUrls[5].replace("|", " ");
    			InputStream is = (InputStream) new URL(strNewURL).getContent();
    			bitmap = BitmapFactory.decodeStream(is);
    			is.close();
    		    imageView_Reel2.setImageBitmap(bitmap);
    		}
        }   
		catch (MalformedURLException e) 
		{
			// One try covers both loads, so a failure while loading reel 1 leaves reel 2 unloaded.
			e.printStackTrace();
			
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	    
	} // End submitDone
} // End Class
