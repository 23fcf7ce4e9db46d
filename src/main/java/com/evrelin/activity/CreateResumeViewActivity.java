/*
 * Lets the user choose one of their resumes during package creation. onCreate wires up the list
 * and buttons, then calls onShowResume, which runs the journey's "CreateResume" request with this
 * activity as listener. submitDone splits the reply into id/name token pairs, lists up to five
 * names and highlights the first row. Tapping a row moves both mSelectedIndex and the highlight.
 * Next copies that row's id and name into the Session journey and opens CreateReelViewActivity.
 */
package com.evrelin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evrelin.R;
import com.evrelin.cache.Session;
import com.evrelin.listener.SubmitListener;

import java.util.ArrayList;
import java.util.List;

public class CreateResumeViewActivity extends Activity implements View.OnClickListener, SubmitListener, AdapterView.OnItemClickListener
{
	private Button       button_Menu;
	private Button       button_Next;	
	private ListView     listView_Resumes;
	private SelectedAdapter listView_Adapter;
	/**
	 * Display names in reply order; this list backs the adapter, so a row's position equals its
	 * index here.
	 */
	private ArrayList<String> mResumeArray = new ArrayList<String>();
	/**
	 * Reply tokens after splitting and restoring spaces: even indexes hold resume ids, odd indexes
	 * the matching names.
	 */
	private String[] mUrls;
	/**
	 * Starts at 0 to match the highlight submitDone puts on the first row, so Next without a tap
	 * picks that row.
	 */
	private int mSelectedIndex = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createresumeview);    
        listView_Resumes = (ListView) findViewById(R.id.listviewSelectResume);
        // The visible highlight comes from SelectedAdapter's own selected position, not from the
        // list's checked state.
        listView_Resumes.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView_Resumes.setOnItemClickListener(this);
        button_Menu    =  (Button) findViewById(R.id.buttonCreateResumeBack);
        button_Next    =  (Button) findViewById(R.id.buttonCreateResumeNext);       
        button_Menu.setOnClickListener(this);
        button_Next.setOnClickListener(this);
        // The list stays empty until the reply to this request reaches submitDone.
        onShowResume();
    }


	public void onClick(View v) 
	{
		if (v.getId() == R.id.buttonCreateResumeBack)
		{
			finish();
		}		
		// With no resume listed, Next stays on this screen.
		else if (v.getId() == R.id.buttonCreateResumeNext && mUrls.length > 1)
		{
            // Row i stores tokens 2i and 2i+1, for the five rows that can be shown.
            if (mSelectedIndex == 0)
			{
				Session.getJourney().setResumeId(mUrls[0]);
				Session.getJourney().setResume(mUrls[1]);				
			}
            if (mSelectedIndex == 1)
			{
				Session.getJourney().setResumeId(mUrls[2]);
				Session.getJourney().setResume(mUrls[3]);				
			}
            if (mSelectedIndex == 2)
			{
				Session.getJourney().setResumeId(mUrls[4]);
				Session.getJourney().setResume(mUrls[5]);				
			}
            if (mSelectedIndex == 3)
			{
				Session.getJourney().setResumeId(mUrls[6]);
				Session.getJourney().setResume(mUrls[7]);				
			}
            if (mSelectedIndex == 4)
			{
				Session.getJourney().setResumeId(mUrls[8]);
				Session.getJourney().setResume(mUrls[9]);
			}
						    
			// The chosen resume reaches the next screen only through the Session journey, not
			// through intent extras.
			Intent dataIntent = new Intent(this, CreateReelViewActivity.class);
			startActivity(dataIntent);        	
		}
	}

	
	public void onShowResume()
	{
		// Passes this activity as the SubmitListener; submitDone is the callback that takes the
		// response string.
		Session.getJourney().submit(this, "CreateResume");
	}
	
	
	public void submitDone(String response)
	{	
		// Spaces separate tokens and '|' marks a space inside a token, e.g. "12 Jane|Doe|CV 34
		// Bob|CV" becomes ["12", "Jane Doe CV", "34", "Bob CV"].
		mUrls = response.split(" ");
		for(int nIndex = 0; nIndex < mUrls.length; nIndex++)
		{			
			mUrls[nIndex] = mUrls[nIndex].replace("|", " ");			
		}	
		
	    // Integer division drops an unpaired last token: 5 tokens give 2 resumes, and the example
	    // above gives 2.
	    int nNumResumes = mUrls.length/2;
	    String strResume1 = "";
		String strResume2 = "";
		String strResume3 = "";
		String strResume4 = "";
		String strResume5 = "";

	    if (mUrls.length >= 1)
		{
	    	// Rows are filled for 1 to 5 resumes. With more, the first five are shown.
	    	if (nNumResumes == 1)
			{
				strResume1 = mUrls[1];			
				mResumeArray.add(strResume1.replace("|", " "));
			}
	    	if (nNumResumes == 2)
			{
				strResume1 = mUrls[1];
				strResume2 = mUrls[3];			
				mResumeArray.add(strResume1.replace("|", " "));
				mResumeArray.add(strResume2.replace("|", " "));
			}
	    	if (nNumResumes == 3)
			{
				strResume1 = mUrls[1];
				strResume2 = mUrls[3];
				strResume3 = mUrls[5];			
				mResumeArray.add(strResume1.replace("|", " "));
				mResumeArray.add(strResume2.replace("|", " "));
				mResumeArray.add(strResume3.replace("|", " "));
			}
	    	if (nNumResumes == 4)
			{
				strResume1 = mUrls[1];
				strResume2 = mUrls[3];
				strResume3 = mUrls[5];			
				strResume4 = mUrls[7];			
				mResumeArray.add(strResume1.replace("|", " "));
				mResumeArray.add(strResume2.replace("|", " "));
				mResumeArray.add(strResume3.replace("|", " "));
				mResumeArray.add(strResume4.replace("|", " "));
			}
	    	if (nNumResumes >= 5)
			{
				strResume1 = mUrls[1];
				strResume2 = mUrls[3];
				strResume3 = mUrls[5];			
				strResume4 = mUrls[7];			
				strResume5 = mUrls[9];			
				mResumeArray.add(strResume1.replace("|", " "));
				mResumeArray.add(strResume2.replace("|", " "));
				mResumeArray.add(strResume3.replace("|", " "));
				mResumeArray.add(strResume4.replace("|", " "));
				mResumeArray.add(strResume5.replace("|", " "));
			}
			// Rows come from the overridden getView and its own row layout, so the stock layout id
			// given here is not used there.
			listView_Adapter = new SelectedAdapter(this, android.R.layout.simple_list_item_1, mResumeArray);							
			listView_Adapter.setNotifyOnChange(true);
			listView_Resumes.setAdapter(listView_Adapter);
			// Matches mSelectedIndex's starting value of 0, so the highlighted row is the one Next
			// will use.
			listView_Adapter.setSelectedPosition(0);
		}	    
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Keeps the chosen index and the highlight in step; onClick reads only mSelectedIndex.
		mSelectedIndex = position;
		listView_Adapter.setSelectedPosition(mSelectedIndex);
	}
	


	/**
	 * ArrayAdapter that remembers one selected position and paints that row's label cyan and every
	 * other row's label white.
	 */
	public class SelectedAdapter extends ArrayAdapter
	{
		/**
		 * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
		 */
		private int selectedPos = -1;

		public SelectedAdapter(Context context, int textViewResourceId, List objects) 
		{
			super(context, textViewResourceId, objects);
		}

		public void setSelectedPosition(int pos)
		{
			selectedPos = pos;
			// Forces the visible rows to redraw, clearing the old highlight and painting the new
			// one.
			notifyDataSetChanged();
		}

		public int getSelectedPosition()
		{
			return selectedPos;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v = convertView;
       
			// A recycled row is reused as it is; a fresh row is inflated only when none is
			// offered.
			if (v == null)
			{
				LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.listviewselectedrow, null);
			}

			TextView label = (TextView) v.findViewById(R.id.listviewSelectedText);
		 
			// Both branches set a color because a recycled row may still carry the cyan of the
			// position it showed before.
			if(selectedPos == position)
			{
				label.setBackgroundColor(Color.CYAN);
			}
			else
			{
				label.setBackgroundColor(Color.WHITE);
			}
			label.setText(getItem(position).toString());			
			label.setFocusable(false);
			return v;
		}
	}            
}
