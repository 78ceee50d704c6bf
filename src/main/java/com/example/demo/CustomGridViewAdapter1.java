/*
 * Adapts a list of Item objects to a grid: each position gets a row inflated from the layout
 * passed in, or the recycled row when one is given, and the row shows the item's bitmap and title.
 */
package com.example.demo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.one4allsolution361.demo.R;

import java.util.ArrayList;

/**
 * Fills one row layout (row_grid1) for each Item with its picture and title.
 */
public class CustomGridViewAdapter1 extends ArrayAdapter<Item> {
	int layoutResourceId;

	public CustomGridViewAdapter1(Context context, int layoutResourceId, ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Passing the parent with attachToRoot false gives the row the parent's layout params
			// without adding it, because the adapter view adds the row itself.
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		Item item = getItem(position);
		((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.getImage());
		((TextView) row.findViewById(R.id.item_text)).setText(item.getTitle());
		return row;
	}
}
