package com.evrelin.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The package list's rows: row i shows package i's name, resume and first head shot.
 */
public class MyAdapter extends ArrayAdapter<String>
{
	private String[] mHeadshots;
	private String[] mResumes;
	/** Each row's head shot, fetched the first time the row is shown. */
	private Bitmap[] mImages;

	public MyAdapter(Context context, String[] packageNames, String[] headshots, String[] resumes)
	{
		super(context, R.layout.packagelist_row, R.id.packagelist_label, packageNames);
		mHeadshots = headshots;
		mResumes = resumes;
		mImages = new Bitmap[headshots.length];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The superclass inflates the row and sets the name label.
		View row = super.getView(position, convertView, parent);
		TextView resume = (TextView) row.findViewById(R.id.packagelist_detaillabel);
		resume.setText(mResumes[position]);

		// A head shot that fails to load leaves the image empty, also in a recycled row, and is
		// tried again the next time the row is shown.
		if (mImages[position] == null)
		{
			try (InputStream is = (InputStream) new URL(mHeadshots[position]).getContent())
			{
				mImages[position] = BitmapFactory.decodeStream(is);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		((ImageView) row.findViewById(R.id.packagelist_itemimage)).setImageBitmap(mImages[position]);
		return row;
	}
}
