package com.zenrevo.mycontacts;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The list screen that Splash starts: it only hosts the Deleted_Contact fragment.
 */
public class Liste extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment itself; adding another here
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new Deleted_Contact()).commit();
		}
	}
}
