/*
 * Hosts ImageGridFragment as the whole content view. Because the fragment is looked up by its tag
 * first, a fragment the system restored on recreation is reused and a second copy is never added
 * on top of it.
 */
package com.melveren.frigoal.module.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity {
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fragment f = getSupportFragmentManager().findFragmentByTag("ImageGridActivity");
		if (null == f) {
			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new ImageGridFragment(), "ImageGridActivity");
			ft.commit();
		}
	}

}
