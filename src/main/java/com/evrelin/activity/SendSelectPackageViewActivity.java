/*
 * Requests the package list, parses the space-separated reply into one map per package, shows the
 * packages in a list, and on a tap copies the chosen package into the session journey before
 * opening the single-package view. onCreate calls submit with this activity as the listener.
 * submitDone then fills mPackageUrls and calls reloadData. onItemClick indexes that same list by
 * row position, so the adapter's row order has to match mPackageUrls.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.evrelin.R;
import com.evrelin.cache.Session;
import com.evrelin.listener.SubmitListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SendSelectPackageViewActivity extends Activity implements View.OnClickListener, SubmitListener, AdapterView.OnItemClickListener {

    /* Layout Widgets */
    private PackageListView listView_SelectPackage;
    private Button          button_Menu;

    // Temporary Objects
    private ArrayList<HashMap> mPackageUrls = new ArrayList<HashMap>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sendselectpackageview);

        listView_SelectPackage = (PackageListView) findViewById(R.id.listviewSelectPackage);
        listView_SelectPackage.setOnItemClickListener(this);

        button_Menu = (Button) findViewById(R.id.buttonSelectPackageBack);
        button_Menu.setOnClickListener(this);

        // Request the package list; the result arrives in submitDone
        Session.getJourney().submit(this, "SelectPackage");
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.buttonSelectPackageBack) {
            finish();
        }
    }

    @Override
    public void submitDone(String response) {
        String[] returnArray= response.split(" ");

        // An exact reply of nopackages shows an alert and leaves both the list and mPackageUrls
        // untouched.
        if (response.equals("nopackages")) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.MessageNoPackageTitle))
                    .setMessage(getResources().getString(R.string.MessageNoPackageBody))
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } else {
            // Each package takes 11 space-separated tokens; tokens skipped by the extra i++ are not used
            for (int i=0; i < (returnArray.length-1); i++) {
                HashMap<String, String> packageListing = new HashMap<String, String>();
                packageListing.put("id",        returnArray[i++]);
                packageListing.put("name",      returnArray[i++]);
                i++;     packageListing.put("headshot1",  returnArray[i++]);
                i++;     packageListing.put("headshot2",  returnArray[i++]);
                i++;     packageListing.put("headshot3",  returnArray[i++]);
                packageListing.put("resume",    returnArray[i++]);
                packageListing.put("reelName",  returnArray[i++]);
                packageListing.put("reel",      returnArray[i]);
                mPackageUrls.add(packageListing);
            }

            reloadData();
        }
    }

    /**
     * Builds three parallel display arrays in mPackageUrls order, turning each | back into a
     * space, since a space is the token separator in the reply; only the first headshot is shown.
     */
    public void reloadData() {
        String str_PackageName [] = new String[mPackageUrls.size()];
        String str_Headshot    [] = new String[mPackageUrls.size()];
        String str_Resume      [] = new String[mPackageUrls.size()];

        for (int i=0; i<mPackageUrls.size(); i++) {
            String PackageName = (String) mPackageUrls.get(i).get("name");
            String Headshot    = (String) mPackageUrls.get(i).get("headshot1");
            String Resume      = (String) mPackageUrls.get(i).get("resume");

            str_PackageName [i]= PackageName.replace("|", " ");
            str_Headshot    [i]= Headshot.replace("|", " ");
            str_Resume      [i]= Resume.replace("|", " ");
        }

        // A new adapter replaces any earlier one, so the list shows the whole of mPackageUrls as
        // it stands now.
        MyAdapter adapter = new MyAdapter(SendSelectPackageViewActivity.this, str_PackageName, str_Headshot, str_Resume);
        listView_SelectPackage.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String SelectedID;
        String SelectedName;
        String SelectedHeadshot1;
        String SelectedHeadshot2;
        String SelectedHeadshot3;
        String SelectedResume;
        String SelectedReel;

        // position comes from the adapter built in reloadData and is used directly as an index
        // into mPackageUrls.
        SelectedID      = (String) mPackageUrls.get(position).get("id");
        SelectedName    = (String) mPackageUrls.get(position).get("name");
        // Only the name has its | placeholders turned back into spaces; the headshots, resume and
        // reel go to the journey exactly as received.
        SelectedName    = SelectedName.replace("|", " ");
        SelectedHeadshot1= (String) mPackageUrls.get(position).get("headshot1");
        SelectedHeadshot2= (String) mPackageUrls.get(position).get("headshot2");
        SelectedHeadshot3= (String) mPackageUrls.get(position).get("headshot3");
        SelectedResume  = (String) mPackageUrls.get(position).get("resume");
        SelectedReel    = (String) mPackageUrls.get(position).get("reel");

        Session.getJourney().setId(SelectedID);
        Session.getJourney().setPackageName(SelectedName);
        Session.getJourney().setHeadShot1(SelectedHeadshot1);
        Session.getJourney().setHeadShot2(SelectedHeadshot2);
        Session.getJourney().setHeadShot3(SelectedHeadshot3);
        Session.getJourney().setResume(SelectedResume);
        Session.getJourney().setReel(SelectedReel);

        // Opens the single-package view without finishing, so Back returns to this list.
        Intent dataIntent = new Intent(SendSelectPackageViewActivity.this, SendPackageSingleViewActivity.class);
        startActivity(dataIntent);
    }
}
