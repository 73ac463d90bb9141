/*
 * Adapts a list of strings to rows of Android's built-in one-line text layout, one string a row.
 */
package com.zenrevo.mycontacts;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows one display name a row.
 */
public class MobileArrayAdapter extends ArrayAdapter<String> {

	public MobileArrayAdapter(Context context, ArrayList<String> values) {
		super(context, android.R.layout.simple_list_item_1, values);
	}
}
