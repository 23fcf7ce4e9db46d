/*
 * Shows the login form and logs in either with what the user types or, at start, with a user name
 * and password saved in the "EvreLin" preferences. onCreate wires both buttons to onClick, puts a
 * fresh Journey in Session and tries the saved login. onLogIn copies the held credentials into
 * that Journey and submits a "LogIn" request with this activity as listener. submitDone gets the
 * reply: "success" saves the credentials, opens the main menu and finishes this screen, and any
 * other reply shows the incorrect-user alert. mUserName and mPassword must be set before onLogIn,
 * since submitDone saves those same fields.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evrelin.R;
import com.evrelin.cache.Session;
import com.evrelin.domain.Journey;
import com.evrelin.listener.SubmitListener;

/**
 * The launcher and login screen: logs in with typed or stored credentials, or opens sign-up.
 */
public class SplashViewActivity extends Activity implements View.OnClickListener, SubmitListener {

    /* Layout Widgets */
    private EditText        editText_UserName,  editText_Password;
    private Button          button_LogIn,       button_SignUp;

    // Temporary String Holders
    private String      mUserName,  mPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Allows network access on the main UI thread ( NOT RECOMMENDED )
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Set before the automatic login at the end of onCreate, whose request runs on this
        // thread.
        StrictMode.setThreadPolicy(policy);

        editText_UserName   = (EditText) findViewById(R.id.edittextUserName);
        editText_Password   = (EditText) findViewById(R.id.edittextPassword);

        button_LogIn        = (Button) findViewById(R.id.ButtonLogIn);
        button_SignUp       = (Button) findViewById(R.id.ButtonSingup);

        button_LogIn.setOnClickListener(this);
        button_SignUp.setOnClickListener(this);

        // Every flow reads the journey that Session holds.
        Session.setJourney(new Journey());

        // Credentials stored by an earlier login are used as if typed; Logout empties them.
        SharedPreferences appSettings = getSharedPreferences("EvreLin", 0);
        mUserName = appSettings.getString("UserName", "");
        mPassword = appSettings.getString("Password", "");
        // Both values must be non-empty, and a missing key reads as "", so a first start stays on
        // the form.
        if (!mUserName.isEmpty() && !mPassword.isEmpty()) {
            onLogIn();
        }
    }

    @Override
    public void onClick(View v) {

        /********************  LogIn Button  ********************/
        if (v.getId()==R.id.ButtonLogIn) {
            mUserName   = editText_UserName.getText().toString();
            mPassword   = editText_Password.getText().toString();

            // Either field empty shows the alert without sending a request, so nothing is saved.
            if (mUserName.isEmpty() || mPassword.isEmpty()) {
                onIncorrectUser();
            } else {
                onLogIn();
            }
        }

        /********************  SignUp Button  ********************/
        if (v.getId()==R.id.ButtonSingup) {
            // Sign-up opens on top of this screen, which is not finished and stays in the back
            // stack under it.
            Intent dataIntent = new Intent(SplashViewActivity.this, SignUpViewActivity.class);
            startActivity(dataIntent);
        }
    }

    /**
     * Submits mUserName and mPassword; the reply arrives in submitDone.
     */
    public void onLogIn() {
        // Writes into the Journey set in onCreate; the reply comes back through submitDone because
        // this activity is passed as the listener.
        Session.getJourney().setUserName(mUserName);
        Session.getJourney().setPassword(mPassword);
        Session.getJourney().submit(this, "LogIn");
    }

    public void onIncorrectUser() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.MessageIncorrectUserTitle))
                .setMessage(getResources().getString(R.string.MessageIncorrectUserBody))
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    // The button only closes the dialog; the fields keep their text.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void submitDone(String response) {
        // Only the exact reply "success" logs in; "failure" or any other text shows the alert.
        if (response.equals("success")) {
            // Stored for the next start, which logs in with them by itself.
            SharedPreferences appSettings = getSharedPreferences("EvreLin", 0);
            appSettings.edit().putString("UserName", mUserName).commit();
            appSettings.edit().putString("Password", mPassword).commit();

            Intent dataIntent = new Intent(SplashViewActivity.this, MainViewActivity.class);
            startActivity(dataIntent);

            // Finishing removes the login screen, so Back from the menu does not return to it.
            finish();
        } else {
            onIncorrectUser();
        }
    }
}
