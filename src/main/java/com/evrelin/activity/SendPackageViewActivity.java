/*
 * Collects a recipient's name, email and phone plus a delivery type, stores them on the session
 * journey, then opens an import dialog whose result comes back through a Handler. onClick checks
 * the fields and writes them to Session.getJourney(). The dialog is handed a Message bound to
 * mHandler, and handleMessage rewrites the stored phone before starting SendMessageViewActivity.
 * The type buttons only set mSendType and restyle themselves, so the type chosen last before Next
 * is the one saved.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evrelin.R;
import com.evrelin.cache.Session;

public class SendPackageViewActivity extends Activity implements View.OnClickListener {

    /* Layout Widgets */
    private EditText        editText_SendName, editText_SendEmail, editText_SendPhone;
    /**
     * The type buttons are kept as fields so that each click can restyle all three of them, not
     * just the one pressed.
     */
    private Button          button_Menu, button_Next, button_SendEmail, button_SendText, button_SendBoth;

    // Temporary String Holders
    private String      mSendName, mSendEmail, mSendPhone, mSendType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sendpackageview);

        editText_SendName   = (EditText) findViewById(R.id.edittextSendName);
        editText_SendEmail  = (EditText) findViewById(R.id.edittextSendEmail);
        editText_SendPhone  = (EditText) findViewById(R.id.edittextSendPhone);

        button_Menu         = (Button) findViewById(R.id.buttonSendViewPrev);
        button_Next         = (Button) findViewById(R.id.buttonSendViewNext);

        button_Menu.setOnClickListener(this);
        button_Next.setOnClickListener(this);

        button_SendEmail    = (Button) findViewById(R.id.buttonSendEmail);
        // Shows Email as the starting choice, matching the initial type code set below; later
        // clicks highlight by background drawable rather than by pressed state.
        button_SendEmail.setPressed(true);
        button_SendText     = (Button) findViewById(R.id.buttonSendText);
        button_SendBoth     = (Button) findViewById(R.id.buttonSendBoth);

        button_SendEmail.setOnClickListener(this);
        button_SendText.setOnClickListener(this);
        button_SendBoth.setOnClickListener(this);

        // Type codes are "0" email, "1" text and "2" both, as set by the three type buttons; this
        // starts at "0", the Email button pressed above, until one is clicked.
        mSendType = "0";
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: Prev closes this screen, Next checks and saves the
        // fields, and the three type buttons set the type code.
        if (v.getId()==R.id.buttonSendViewPrev) {
            finish();
        } else if(v.getId()==R.id.buttonSendViewNext) {
            // Fields are read again on every Next click, so mSendPhone starts from the typed
            // number each time before the handler appends anything to it.
            mSendName  = editText_SendName.getText().toString();
            mSendEmail = editText_SendEmail.getText().toString();
            mSendPhone = editText_SendPhone.getText().toString();

            if (mSendName.equals("")) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.MessageIncorrectNameTitle))
                        .setMessage(getResources().getString(R.string.MessageIncorrectNameBody))
                        .setIcon(R.drawable.ic_launcher)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            } else if (mSendEmail.equals("") || mSendPhone.equals("")) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.MessageIncorrectEmailTitle))
                        .setMessage(getResources().getString(R.string.MessageIncorrectEmailBody))
                        .setIcon(R.drawable.ic_launcher)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            } else {
                // The phone saved here is the raw typed value; mHandler overwrites it with the
                // extended value once the dialog's message arrives.
                Session.getJourney().setFirstName(mSendName);
                Session.getJourney().setEmail(mSendEmail);
                Session.getJourney().setPhone(mSendPhone);
                Session.getJourney().setType(mSendType);

                // The Message is obtained with mHandler as its target, so if the dialog sends it,
                // handleMessage receives whatever what and obj values the dialog set on it.
                final Message response   = Message.obtain(mHandler);

                FileImportDialog dlog = new FileImportDialog(this, response);
                dlog.show();
            }
        } else if (v.getId()==R.id.buttonSendEmail) {
            mSendType = "0";
            // Each type button sets its own code, gives itself the button_press background and
            // resets the other two to button, so after any type click exactly one of the three is
            // highlighted.
            button_SendEmail.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_press));
            button_SendText.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
            button_SendBoth.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        } else if (v.getId()==R.id.buttonSendText) {
            mSendType = "1";
            button_SendEmail.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
            button_SendText.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_press));
            button_SendBoth.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        } else if (v.getId()==R.id.buttonSendBoth) {
            mSendType = "2";
            button_SendEmail.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
            button_SendText.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
            button_SendBoth.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_press));
        }
    }


    /* Handler for the import dialog's result: appends the carrier's mail domain and moves on to the message view */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage( final Message response ) {
            // Only what == 13 is acted on; any other message falls to the default case and this
            // screen stays where it is.
            switch (response.what) {
                case 13: {
                    // obj must be a non-null String here. Each of recipients1 to recipients4
                    // appends one fixed mail domain after an @ to the typed number; any other
                    // value leaves the number as typed.
                    String returnValue= (String) response.obj;
                    if (returnValue.equals("recipients1")) {
                        mSendPhone += "@mms.att.net";
                    } else if (returnValue.equals("recipients2")) {
                        mSendPhone += "@pm.sprint.com";
                    } else if (returnValue.equals("recipients3")) {
                        mSendPhone += "@tmomail.net";
                    } else if (returnValue.equals("recipients4")) {
                        mSendPhone += "@vzwpix.com";
                    }
                    // Stores the possibly extended phone over the raw value saved in onClick, then
                    // opens the message view; this screen is not finished, so Back returns to it.
                    Session.getJourney().setPhone(mSendPhone);
                    Intent dataIntent = new Intent(SendPackageViewActivity.this, SendMessageViewActivity.class);
                    startActivity(dataIntent);
                    break;
                }

                default:
                    break;
            }
        }
    };
}
