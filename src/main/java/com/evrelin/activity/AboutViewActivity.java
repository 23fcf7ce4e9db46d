package com.evrelin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.evrelin.R;

/**
 * The Class AboutViewActivity.
 */
public class AboutViewActivity extends Activity implements View.OnClickListener 
{
 	/** button_Menu*/
	private Button button_Menu;
	
	/** The web view. */
	private WebView webView_Main;
	
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // Shows a fixed About page in a WebView. The menu button is the only control, and it
        // closes this activity.
        super.onCreate(savedInstanceState);
        
        // Set the main content view.
        setContentView(R.layout.aboutview);
        
        // Set View Primitives.
        button_Menu = (Button) findViewById(R.id.buttonAboutMenu);	
        button_Menu.setOnClickListener(this);
        webView_Main = (WebView) findViewById(R.id.webviewAbout);
        
        // Create String builder.
        StringBuilder aboutMessage = new StringBuilder();
        
        // Steps/Tips in building our huge String.
        aboutMessage.append("<style type=\"text/css\"> ");
        // This CSS sits in a style block and targets body, so every paragraph below shares this
        // font, the black text and the 15px side margins.
        aboutMessage.append("body {font-family:Helvetica,Arial,sans-serif; ");
        aboutMessage.append("color:black; ");
        aboutMessage.append("text-align:left; ");
        aboutMessage.append("margin-left:15px; ");
        aboutMessage.append("margin-right:15px;");
        aboutMessage.append("font-size:16px;}");
        aboutMessage.append("</style>");
        
        // Start adding lines to our string.
        aboutMessage.append("<br/><b>Stage Link!</b> is the number one networking tool for actors!</br>");
        
        // Start adding lines to our string.
        aboutMessage.append("<br/>Make sure you visit <a href=\"http://www.stagelink.example\">www.stagelink.example</a> ");
        // Each append continues the same paragraph. Sentences end with a trailing space so
        // neighbouring appends do not run words together.
        aboutMessage.append("and upload your headshots, resumes, and reels. ");
        aboutMessage.append("Once they're uploaded, you can create customized packages right from the app.");
        
        // Start adding lines to our string.
        aboutMessage.append("<br/><br/>Then when you meet someone who wants your professional actor ");
        aboutMessage.append("package, all you have to do is text and/or email them any one of your ");
        aboutMessage.append("customized packages straight from the app!");
        
        // Start adding lines to our string.
        aboutMessage.append("<br/><br/>Never worry again about not having your materials! ");

        // Start adding lines to our string.
        aboutMessage.append("<br/><br/>If you need to contact us for any reason, ");
        aboutMessage.append("don't hesitate to email us at "); 
        aboutMessage.append("<a href=\"mailto:info@stagelink.example\">info@stagelink.example</a>.");
        
        // Start adding lines to our string.
        aboutMessage.append("<br/><br/>Make sure to like us on Facebook ");
        aboutMessage.append("<a href=\"http://www.facebook.com/stagelink\">facebook.com/stagelink</a> ");
        aboutMessage.append("and follow us on twitter <a href=\"http://www.twitter.com/stagelink\">@stagelink</a> ");
        aboutMessage.append("for all the latest updates and news!");
        
        // Start adding lines to our string.
        aboutMessage.append("<br/><br/>Break a Leg!");
                
        // Start adding lines to our string.
        aboutMessage.append("<br/><br/><br/><br/><br/><br/><br/><br/><br/>");
        // The run of line breaks just above only pads the bottom of the page with blank lines.
        aboutMessage.append("</body></html>"); 
        
        // Place the huge string into the Web View.
        String aboutMessageNew = aboutMessage.toString();
        // The package code path is used as the base URL, so a relative link in the HTML would
        // resolve against that file path. Every link here is absolute.
        String baseUrl = getApplication().getPackageCodePath();
        // Empty strings are passed for the MIME type, the encoding and the history URL.
        webView_Main.loadDataWithBaseURL(baseUrl, aboutMessageNew, "", "", "");
    } // End onCreate
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override 
    public void onClick(View view)
    {
        if (view.getId() == R.id.buttonAboutMenu)
        {
        	// Returns to the previous screen by finishing this activity.
        	finish();    
        } 
    } // End onClick
} // End Class
