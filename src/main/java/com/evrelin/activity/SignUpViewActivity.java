/*
 * Collects six sign-up fields, requires every one to be non-empty, copies them into a fresh
 * Journey held by Session and submits it under the name SignUp, handling the reply in submitDone.
 * onCreate has to run first, because it installs the new Journey that onClick fills. On success,
 * submitDone opens the main view and finishes this screen. On failure it shows the same alert used
 * for empty fields.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.evrelin.R;
import com.evrelin.cache.Session;
import com.evrelin.domain.Journey;
import com.evrelin.listener.SubmitListener;

public class SignUpViewActivity extends Activity implements View.OnClickListener, SubmitListener {

    /* Layout Widgets */
    private EditText        editText_FirstName, editText_LastName;
    private EditText        editText_Email,     editText_Phone;
    private EditText        editText_UserName,  editText_Password;
    private Button          button_Cancel,      button_SignUp;
    private ProgressBar     progressbar_Status;

    // Temporary String Holders
    private String      mFirstName, mLastName;
    private String      mEmail,     mPhone;
    private String      mUserName,  mPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.signup);

        // Allows network access on the main UI thread ( NOT RECOMMENDED )
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        editText_FirstName  = (EditText) findViewById(R.id.edittextSignFirstName);
        editText_LastName   = (EditText) findViewById(R.id.edittextSignLastName);
        editText_Email      = (EditText) findViewById(R.id.edittextSignEmail);
        editText_Phone      = (EditText) findViewById(R.id.edittextSignPhone);
        editText_UserName   = (EditText) findViewById(R.id.edittextSignUsername);
        editText_Password   = (EditText) findViewById(R.id.edittextSignPassword);
        // Starts every field empty, so no text carries over into the form from the layout.
        editText_FirstName.setText("");     editText_LastName.setText("");
        editText_Email.setText("");         editText_Phone.setText("");
        editText_UserName.setText("");      editText_Password.setText("");

        progressbar_Status = (ProgressBar) findViewById(R.id.progressbarStatus);
        progressbar_Status.setVisibility(View.GONE);

        button_Cancel       = (Button) findViewById(R.id.buttonSignCancel);
        button_SignUp       = (Button) findViewById(R.id.buttonSingupReg);

        button_Cancel.setOnClickListener(this);
        button_SignUp.setOnClickListener(this);

        // Replaces any journey already in the session, so values from an earlier flow are not
        // submitted with this sign-up.
        Session.setJourney(new Journey());
    }

    @Override
    public void onClick(View v) {

        /********************  Cancel Button  ********************/
        if (v.getId()==R.id.buttonSignCancel) {
            finish();
        }


        /********************  SignUp Button  ********************/
        if (v.getId()==R.id.buttonSingupReg) {
            mFirstName  = editText_FirstName.getText().toString();
            mLastName   = editText_LastName.getText().toString();
            mEmail      = editText_Email.getText().toString();
            mPhone      = editText_Phone.getText().toString();
            mUserName   = editText_UserName.getText().toString();
            mPassword   = editText_Password.getText().toString();

            // isEmpty rejects only zero-length text, so a field holding just spaces passes; if any
            // field is empty, the alert is shown and nothing is stored or submitted.
            if (mFirstName.isEmpty() || mLastName.isEmpty() || mEmail.isEmpty() || mPhone.isEmpty() || mUserName.isEmpty() || mPassword.isEmpty()) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.MessageSignupFailTitle))
                        .setMessage(getResources().getString(R.string.MessageSignupFailBody))
                        .setIcon(R.drawable.ic_launcher)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            } else {
                // All six values go onto the session journey before submit is called, since the
                // call itself passes only the listener and the name SignUp.
                Session.getJourney().setFirstName(mFirstName);
                Session.getJourney().setLastName(mLastName);
                Session.getJourney().setEmail(mEmail);
                Session.getJourney().setPhone(mPhone);
                Session.getJourney().setUserName(mUserName);
                Session.getJourney().setPassword(mPassword);
                Session.getJourney().submit(this, "SignUp");
            }
        }
    }

    @Override
    public void submitDone(String response) {
        // The bar is hidden whatever the reply turns out to be.
        progressbar_Status.setVisibility(View.GONE);

        // On success the main view opens and this screen finishes, so Back does not return to the
        // form; a failure reply reuses the empty-field alert, and any other reply only hides the
        // bar.
        if (response.equals("success")) {
            Intent dataIntent = new Intent(SignUpViewActivity.this, MainViewActivity.class);
            startActivity(dataIntent);

            finish();
        } else if (response.equals("failure")){
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.MessageSignupFailTitle))
                    .setMessage(getResources().getString(R.string.MessageSignupFailBody))
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }
}
