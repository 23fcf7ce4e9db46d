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

import com.evrelin.R;
import com.evrelin.cache.Session;
import com.evrelin.listener.SubmitListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The Class CreateHeadShotViewActivity.
 */
public class CreateHeadShotViewActivity extends Activity implements View.OnClickListener, SubmitListener 
{
 	/** The Button menu.*/
	private Button button_Menu;
	
	/** The Button next*/
	private Button button_Next;
	
 	/** imageView_CreateImage1.*/
	private ImageView imageView_CreateImage1;
	
 	/** imageView_CreateImage2.*/
	private ImageView imageView_CreateImage2;
	
 	/** imageView_CreateImage3.*/
	private ImageView imageView_CreateImage3;
	
	/** imageView_CreateImage4.*/
	private ImageView imageView_CreateImage4;
	
 	/** imageView_CreateImage5.*/
	private ImageView imageView_CreateImage5;
	
 	/** imageView_CreateImage6.*/
	private ImageView imageView_CreateImage6;
	
 	/** imageView_CreateImage7.*/
	private ImageView imageView_CreateImage7;

	/** imageView_CreateImage8.*/
	private ImageView imageView_CreateImage8;
	
 	/** imageView_CreateImage9.*/
	private ImageView imageView_CreateImage9;
	
	/** The num imageView pressed. */
	private int mNumSelected = 0;
	
	/** The image1 imageView pressed. */
	private int mImage1Selected;
	
	/** The image2 imageView pressed. */
	private int mImage2Selected;
	
	/** The image3 imageView pressed. */
	private int mImage3Selected;
	
	/** The image4 imageView pressed. */
	private int mImage4Selected;
	
	/** The image5 imageView pressed. */
	private int mImage5Selected;
	
	/** The image6 imageView pressed. */
	private int mImage6Selected;
	
	/** The image7 imageView pressed. */
	private int mImage7Selected;
	
	/** The image8 imageView pressed. */
	private int mImage8Selected;
	
	/** The image9 imageView pressed. */
	private int mImage9Selected;
	
	/** The list of URL's. Split from the server response.*/
	private String [] mUrls;
	
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // Lets the user pick up to three of nine headshots from the server list. On Next the picks
        // are recorded in the session and the resume screen opens.
        super.onCreate(savedInstanceState);
        
        // Set the main content view.
        setContentView(R.layout.createheadshotview);
        
        // Set View Primitives.
        imageView_CreateImage1 = (ImageView) findViewById(R.id.imageviewCreate1);
        imageView_CreateImage2 = (ImageView) findViewById(R.id.imageviewCreate2);
        imageView_CreateImage3 = (ImageView) findViewById(R.id.imageviewCreate3);
        imageView_CreateImage4 = (ImageView) findViewById(R.id.imageviewCreate4);
        imageView_CreateImage5 = (ImageView) findViewById(R.id.imageviewCreate5);
        imageView_CreateImage6 = (ImageView) findViewById(R.id.imageviewCreate6);
        imageView_CreateImage7 = (ImageView) findViewById(R.id.imageviewCreate7);
        imageView_CreateImage8 = (ImageView) findViewById(R.id.imageviewCreate8);
        imageView_CreateImage9 = (ImageView) findViewById(R.id.imageviewCreate9);
        
        // Add Listener.
        imageView_CreateImage1.setOnClickListener(this); 
        imageView_CreateImage2.setOnClickListener(this); 
        imageView_CreateImage3.setOnClickListener(this); 
        imageView_CreateImage4.setOnClickListener(this); 
        imageView_CreateImage5.setOnClickListener(this); 
        imageView_CreateImage6.setOnClickListener(this); 
        imageView_CreateImage7.setOnClickListener(this); 
        imageView_CreateImage8.setOnClickListener(this); 
        imageView_CreateImage9.setOnClickListener(this);
        
        // Set View Primitives.
        button_Menu = (Button) findViewById(R.id.buttonCreateMenu);    
        button_Next = (Button) findViewById(R.id.buttonCreateNext);
        
        // Add Listener.
        button_Menu.setOnClickListener(this);   
        button_Next.setOnClickListener(this);
        
        // Show headshots.
        onShowImage();
    } // End onCreate

    /**
     * On full head shot block.
     */
    public void onHeadShotBlock()
    {
		// Display an alert dialog.
		new AlertDialog.Builder(this)
   		.setTitle(this.getResources().getString(R.string.MessageFullHeadShotsTitle))
   		.setMessage(this.getResources().getString(R.string.MessageFullHeadShotsBody))
   		.setIcon(R.drawable.ic_launcher)
   		.setPositiveButton("Ok", new DialogInterface.OnClickListener()
   		{
   			// Ok only dismisses the dialog. The current selection stays as it was.
   			public void onClick(DialogInterface dialog, int whichButton) 
   			{
   			}
   		})
   		.show();
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override 
    public void onClick(View view)
    {
        // Menu finishes the activity without writing anything to the session.
        if (view.getId() == R.id.buttonCreateMenu)
        {
        	finish();
        } 
        else if (view.getId() == R.id.buttonCreateNext)
        {
            // Save the selected headshots as session data.
            onSelectHeadShots();
            
            // Continue only if a headshot was selected.
	        if (mNumSelected >= 1)
	        {
		        // Bring up the create resume screen.
		    	Intent dataIntent = new Intent(this, CreateResumeViewActivity.class);
				// This is reached only with one to three headshots chosen, and onSelectHeadShots
				// has already written them to the session.
				startActivity(dataIntent);	
	        }
        }
        else if (view.getId() == R.id.imageviewCreate1)
        {
        	// The view's selected flag is the toggle state. Alpha 50 marks a picked image and 200
        	// an unpicked one. Each mImageNSelected field mirrors that flag for onSelectHeadShots.
        	if (imageView_CreateImage1.isSelected())
        	{
        		imageView_CreateImage1.setAlpha(200);
        		mNumSelected--;
        		mImage1Selected = 0;
        		imageView_CreateImage1.setSelected(false);
        	}
        	else
        	{
                // Three picks is the cap. A fourth is refused with a dialog and the view stays
                // unselected, so mNumSelected stays between 0 and 3.
                if (mNumSelected == 3)
                {
                	// Display full headshot message.
                	onHeadShotBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage1Selected = 1;
            		imageView_CreateImage1.setAlpha(50);	
            		imageView_CreateImage1.setSelected(true);
                }
        	}
        }  
        else if (view.getId() == R.id.imageviewCreate2)
        {
        	if (imageView_CreateImage2.isSelected())
        	{
        		imageView_CreateImage2.setAlpha(200);
        		mNumSelected--;
        		mImage2Selected = 0;
        		imageView_CreateImage2.setSelected(false);
        	}
        	else
        	{
                if (mNumSelected == 3)
                {
                	// Display full headshot message.
                	onHeadShotBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage2Selected = 1;
            		imageView_CreateImage2.setAlpha(50);
            		imageView_CreateImage2.setSelected(true);
                }
        	}
        }  
        else if (view.getId() == R.id.imageviewCreate3)
        {
        	if (imageView_CreateImage3.isSelected())
        	{
        		imageView_CreateImage3.setAlpha(200);
        		mNumSelected--;
        		mImage3Selected = 0;
        		imageView_CreateImage3.setSelected(false);
        	}
        	else
        	{
                if (mNumSelected == 3)
                {
                	// Display full headshot message.
                	onHeadShotBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage3Selected = 1;
            		imageView_CreateImage3.setAlpha(50);
            		imageView_CreateImage3.setSelected(true);
                }
        	}
        }  
        else if (view.getId() == R.id.imageviewCreate4)
        {
        	if (imageView_CreateImage4.isSelected())
        	{
        		imageView_CreateImage4.setAlpha(200);
        		mNumSelected--;
        		mImage4Selected = 0;
        		imageView_CreateImage4.setSelected(false);
        	}
        	else
        	{
                if (mNumSelected == 3)
                {
                	// Display full headshot message.
                	onHeadShotBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage4Selected = 1;
            		imageView_CreateImage4.setAlpha(50);
            		imageView_CreateImage4.setSelected(true);
                }
        	}
        }  
        else if (view.getId() == R.id.imageviewCreate5)
        {
        	if (imageView_CreateImage5.isSelected())
        	{
        		imageView_CreateImage5.setAlpha(200);
        		mNumSelected--;
        		mImage5Selected = 0;
        		imageView_CreateImage5.setSelected(false);
        	}
        	else
        	{
                if (mNumSelected == 3)
                {
                	// Display full headshot message.
                	onHeadShotBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage5Selected = 5;
            		imageView_CreateImage5.setAlpha(50);	
            		imageView_CreateImage5.setSelected(true);	
                }
        	}
        }  
        else if (view.getId() == R.id.imageviewCreate6)
        {
        	if (imageView_CreateImage6.isSelected())
        	{
        		imageView_CreateImage6.setAlpha(200);
        		mNumSelected--;
        		mImage6Selected = 0;
        		imageView_CreateImage6.setSelected(false);
        	}
        	else
        	{
                if (mNumSelected == 3)
                {
                	// Display full headshot message.
                	onHeadShotBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage6Selected = 6;
            		imageView_CreateImage6.setAlpha(50);	
            		imageView_CreateImage6.setSelected(true);
                } 
        	}
        }  
        else if (view.getId() == R.id.imageviewCreate7)
        {
        	if (imageView_CreateImage7.isSelected())
        	{
        		imageView_CreateImage7.setAlpha(200);
        		mNumSelected--;
        		mImage7Selected = 0;
        		imageView_CreateImage7.setSelected(false);
        	}
        	else
        	{
                if (mNumSelected == 3)
                {
                	// Display full headshot message.
                	onHeadShotBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage7Selected = 7;
            		imageView_CreateImage7.setAlpha(50);
            		imageView_CreateImage7.setSelected(true);
                }
        	}         
        }  
        else if (view.getId() == R.id.imageviewCreate8)
        {
        	if (imageView_CreateImage8.isSelected())
        	{
        		imageView_CreateImage8.setAlpha(200);
        		mNumSelected--;
        		mImage8Selected = 0;
        		imageView_CreateImage8.setSelected(false);
        	}
        	else
        	{
                if (mNumSelected == 3)
                {
                	// Display full headshot message.
                	onHeadShotBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage8Selected = 1;
            		imageView_CreateImage8.setAlpha(50);
            		imageView_CreateImage8.setSelected(true);
                }  
        	}    
        }  
        else if (view.getId() == R.id.imageviewCreate9)
        {
        	if (imageView_CreateImage9.isSelected())
        	{
        		imageView_CreateImage9.setAlpha(200);
        		mNumSelected--;
        		mImage9Selected = 0;
        		imageView_CreateImage9.setSelected(false);
        	}
        	else
        	{
                if (mNumSelected == 3)
                {
                	// Display full headshot message.
                	onHeadShotBlock();
                }
                else
                {
                	mNumSelected++;
            		mImage9Selected = 1;
            		imageView_CreateImage9.setAlpha(50);
            		imageView_CreateImage9.setSelected(true);
            		
                }  
        	}    
        }  
    } // End onClick
    
    /**
     * On select head shots. Saves the selected headshots to the session.
     */
    public void onSelectHeadShots()
    {
        // With nothing picked, only a dialog is shown and no session data changes. onClick then
        // stays on this screen because mNumSelected is still 0.
        if (mNumSelected == 0)
        {
        	// Display no headshots selected message.
        	new AlertDialog.Builder(this)
       		.setTitle(this.getResources().getString(R.string.MessageNoHeadShotsTitle))
       		.setMessage(this.getResources().getString(R.string.MessageNoHeadShotsBody))
       		.setIcon(R.drawable.ic_launcher)
       		.setPositiveButton("Ok", new DialogInterface.OnClickListener()
       		{
       			public void onClick(DialogInterface dialog, int whichButton) 
       			{
       			}
       		})
       		.show();
        }
        else
        {
        	// Clear out old headshots, from an earlier Next or package, so each Next saves just its picks.
        	Session.getJourney().getHeadShots().clear();
        	Session.getJourney().setHeadShot1("");
        	// Slots 1 to 3 are emptied on every save. A slot that the picks below do not fill
        	// then holds "" rather than an earlier pick.
        	Session.getJourney().setHeadShot2("");
        	Session.getJourney().setHeadShot3("");

           // Sync the image selected
        	int nNumAdded = 0;
        	
        	// Picks are counted in grid order, image 1 to 9. The first pick fills HeadShot1, the
        	// second HeadShot2 and the third HeadShot3, and the cap of three keeps nNumAdded from
        	// passing 3. Image k uses entries mUrls[2k-2] and mUrls[2k-1]. The even entry goes to
        	// addHeadShot; the odd entry, the URL the image was loaded from, goes to a
        	// landing-page slot. Example: with images 2 and 7 picked, addHeadShot gets mUrls[2]
        	// and then mUrls[12], HeadShot1 gets mUrls[3] and HeadShot2 gets mUrls[13]. Relies on
        	// submitDone having set mUrls. Each length test guards its index, so a pick past the
        	// end of a short reply is counted but stores nothing.
        	if (mImage1Selected > 0)
        	{
        		nNumAdded++;
        		
        		// Save the headshot.
        		if (mUrls.length > 0)
        		{
            		// addHeadShot is called once for every pick, in grid order.
            		Session.getJourney().addHeadShot(mUrls[0]);        
        		}

        		// Show on landing page.
        		if (nNumAdded == 1 && mUrls.length > 1)
        		{
        			Session.getJourney().setHeadShot1(mUrls[1]);
        		}

        		// Only one of these three tests can hold for a given pick, because nNumAdded was
        		// incremented just once above.
        		if (nNumAdded == 2 && mUrls.length > 1)
        		{
        			Session.getJourney().setHeadShot2(mUrls[1]);
        		}

        		if (nNumAdded == 3 && mUrls.length > 1)
        		{
        			Session.getJourney().setHeadShot3(mUrls[1]);
        		}
        	}
        	
        	if (mImage2Selected > 0)
        	{
        		nNumAdded++;
        		
        		// Save the headshot.
        		if (mUrls.length > 2)
        		{
            		Session.getJourney().addHeadShot(mUrls[2]);  
        		}

        		// Show on landing page.
        		if (nNumAdded == 1 && mUrls.length > 3)
        		{
        			Session.getJourney().setHeadShot1(mUrls[3]);
        		}

        		if (nNumAdded == 2 && mUrls.length > 3)
        		{
        			Session.getJourney().setHeadShot2(mUrls[3]);
        		}

        		if (nNumAdded == 3 && mUrls.length > 3)
        		{
        			Session.getJourney().setHeadShot3(mUrls[3]);
        		}

        	}
        	
        	if (mImage3Selected > 0)
        	{
        		nNumAdded++;
        		
        		// Save the headshot.
        		if (mUrls.length > 4)
        		{
            		Session.getJourney().addHeadShot(mUrls[4]);        
        		}

        		// Show on landing page.
        		if (nNumAdded == 1 && mUrls.length > 5)
        		{
        			Session.getJourney().setHeadShot1(mUrls[5]);
        		}

        		if (nNumAdded == 2 && mUrls.length > 5)
        		{
        			Session.getJourney().setHeadShot2(mUrls[5]);
        		}

        		if (nNumAdded == 3 && mUrls.length > 5)
        		{
        			Session.getJourney().setHeadShot3(mUrls[5]);
        		}
        	}
        	
           if (mImage4Selected > 0)
        	{
        		nNumAdded++;
        		
        		// Save the headshot.
        		if (mUrls.length > 6)
        		{
            		Session.getJourney().addHeadShot(mUrls[6]);        
        		}

        		// Show on landing page.
        		if (nNumAdded == 1 && mUrls.length > 7)
        		{
        			Session.getJourney().setHeadShot1(mUrls[7]);
        		}

        		if (nNumAdded == 2 && mUrls.length > 7)
        		{
        			Session.getJourney().setHeadShot2(mUrls[7]);
        		}

        		if (nNumAdded == 3 && mUrls.length > 7)
        		{
        			Session.getJourney().setHeadShot3(mUrls[7]);
        		}
        	}
         
        if (mImage5Selected > 0)
        	{
        		nNumAdded++;
        		
        		// Save the headshot.
        		if (mUrls.length > 8)
        		{
            		Session.getJourney().addHeadShot(mUrls[8]);        
        		}

        		// Show on landing page.
        		if (nNumAdded == 1 && mUrls.length > 9)
        		{
        			Session.getJourney().setHeadShot1(mUrls[9]);
        		}

        		if (nNumAdded == 2 && mUrls.length > 9)
        		{
        			Session.getJourney().setHeadShot2(mUrls[9]);
        		}

        		if (nNumAdded == 3 && mUrls.length > 9)
        		{
        			Session.getJourney().setHeadShot3(mUrls[9]);
        		}
        	}
        
        	if (mImage6Selected > 0)
        	{
        		nNumAdded++;
        		
        		// Save the headshot.
        		if (mUrls.length > 10)
        		{
            		Session.getJourney().addHeadShot(mUrls[10]);        
        		}

        		// Show on landing page.
        		if (nNumAdded == 1 && mUrls.length > 11)
        		{
        			Session.getJourney().setHeadShot1(mUrls[11]);
        		}

        		if (nNumAdded == 2 && mUrls.length > 11)
        		{
        			Session.getJourney().setHeadShot2(mUrls[11]);
        		}

        		if (nNumAdded == 3 && mUrls.length > 11)
        		{
        			Session.getJourney().setHeadShot3(mUrls[11]);
        		}
        	}
        	
            if (mImage7Selected > 0)
        	{
        		nNumAdded++;
        		
        		// Save the headshot.
        		if (mUrls.length > 12)
        		{
            		Session.getJourney().addHeadShot(mUrls[12]);        
        		}

        		// Show on landing page.
        		if (nNumAdded == 1 && mUrls.length > 13)
        		{
        			Session.getJourney().setHeadShot1(mUrls[13]);
        		}

        		if (nNumAdded == 2 && mUrls.length > 13)
        		{
        			Session.getJourney().setHeadShot2(mUrls[13]);
        		}

        		if (nNumAdded == 3 && mUrls.length > 13)
        		{
        			Session.getJourney().setHeadShot3(mUrls[13]);
        		}
        	}
        	
            if (mImage8Selected > 0)
        	{
        		nNumAdded++;
        		
        		// Save the headshot.
        		if (mUrls.length > 14)
        		{
            		Session.getJourney().addHeadShot(mUrls[14]);        
        		}

        		// Show on landing page.
        		if (nNumAdded == 1 && mUrls.length > 15)
        		{
        			Session.getJourney().setHeadShot1(mUrls[15]);
        		}

        		if (nNumAdded == 2 && mUrls.length > 15)
        		{
        			Session.getJourney().setHeadShot2(mUrls[15]);
        		}

        		if (nNumAdded == 3 && mUrls.length > 15)
        		{
        			Session.getJourney().setHeadShot3(mUrls[15]);
        		}
        	}
        	
            if (mImage9Selected > 0)
        	{
        		nNumAdded++;
        		
        		// Save the headshot.
        		if (mUrls.length > 16)
        		{
        			Session.getJourney().addHeadShot(mUrls[16]);        
        		}

        		// Show on landing page.
        		if (nNumAdded == 1 && mUrls.length > 17)
        		{
        			Session.getJourney().setHeadShot1(mUrls[17]);
        		}

        		if (nNumAdded == 2 && mUrls.length > 17)
        		{
        			Session.getJourney().setHeadShot2(mUrls[17]);
        		}

        		if (nNumAdded == 3 && mUrls.length > 17)
        		{
        			Session.getJourney().setHeadShot3(mUrls[17]);
        		}
        	}
        }   
    } // End onSelectHeadShots
    
    /**
     * Show that image
     */
    public void onShowImage() 
    {
    	 // The server reply for "CreatePackage" is handled in submitDone, which fills mUrls and
    	 // the image views.
    	 Session.getJourney().submit(this, "CreatePackage");  
    } // End onShowImage
    
    /* (non-Javadoc)
     * @see com.evrelin.listener.SubmitListener#submitDone(java.lang.String)
     */
	@Override
	public void submitDone(String response) 
	{
		// The reply is a space-separated list with two entries per headshot; the second entry of
		// each pair is the image URL. Example: "a b c d e" gives 5 entries and 5 / 2 = 2
		// headshots. Images 1 and 2 load from entries 1 and 3, and the odd last entry is ignored.
		mUrls = response.split(" "); 
	    Bitmap bitmap;
	    
	    // Two entries per headshot.
	    int nHeadShots = (mUrls.length / 2);

        // Were any URLs returned?
        if (mUrls.length >= 1)
        {
	    	// An empty reply splits into one empty entry. It passes the length test above but
	    	// gives zero headshots, so nothing is loaded.
	    	try 
	    	{
		    	   // Headshot n loads into image view n from entry 2n-1. At most nine are shown,
		    	   // and any further entries are ignored.
		    	   if (nHeadShots > 0)
		    		{
		    	          // Headshot is 1 with our objects.
		    		     bitmap = BitmapFactory.decodeStream((InputStream) new URL(mUrls[1]).getContent());
		    		     // decodeStream returns null for data it cannot decode, which leaves the
		    		     // view without an image.
		    		     imageView_CreateImage1.setImageBitmap(bitmap);
		    		}
		    	    
		    	    if (nHeadShots > 1)
		    		{
		    	          // Headshot is 3 with our objects.
		    			  bitmap = BitmapFactory.decodeStream((InputStream) new URL(mUrls[3]).getContent());
		    		      imageView_CreateImage2.setImageBitmap(bitmap);
		    		}
		    	    
		    	    if (nHeadShots > 2)
		    		{
		    	          // Headshot is 5 with our objects.
		    			  bitmap = BitmapFactory.decodeStream((InputStream) new URL(mUrls[5]).getContent());
		    		      imageView_CreateImage3.setImageBitmap(bitmap);
		    		}
		    	    
		    	    if (nHeadShots > 3)
		    		{
		    	          // Headshot is 7 with our objects.
		    			  bitmap = BitmapFactory.decodeStream((InputStream) new URL(mUrls[7]).getContent());
		    		      imageView_CreateImage4.setImageBitmap(bitmap);
		    		}
		    	    
		    	    if (nHeadShots > 4)
		    		{
		    	          // Headshot is 9 with our objects.
		    			  bitmap = BitmapFactory.decodeStream((InputStream) new URL(mUrls[9]).getContent());
		    		      imageView_CreateImage5.setImageBitmap(bitmap);
		    		}
		    	    
		    	    if (nHeadShots > 5)
		    		{
		    	          // Headshot is 11 with our objects.
		    			  bitmap = BitmapFactory.decodeStream((InputStream) new URL(mUrls[11]).getContent());
		    		      imageView_CreateImage6.setImageBitmap(bitmap);
		    		}
		    	    
		    	    if (nHeadShots > 6)
		    		{
		    	          // Headshot is 13 with our objects.
		    			  bitmap = BitmapFactory.decodeStream((InputStream) new URL(mUrls[13]).getContent());
		    		      imageView_CreateImage7.setImageBitmap(bitmap);
		    		}
		    	    
		    	    if (nHeadShots > 7)
		    		{
		    	          // Headshot is 15 with our objects.
		    			  bitmap = BitmapFactory.decodeStream((InputStream) new URL(mUrls[15]).getContent());
		    		      imageView_CreateImage8.setImageBitmap(bitmap);
		    		}
		    	    
		    	    if (nHeadShots > 8)
		    		{
		    	          // Headshot is 17 with our objects.
		    			  bitmap = BitmapFactory.decodeStream((InputStream) new URL(mUrls[17]).getContent());
		    		      imageView_CreateImage9.setImageBitmap(bitmap);
		    		}
	        }   
			catch (MalformedURLException e) 
			{
				// All loads share one try. The first failure stops every load after it, while
				// images already set stay shown; only a stack trace is printed.
				e.printStackTrace();
				
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
        }
	} // End submitDone
} // End Class
