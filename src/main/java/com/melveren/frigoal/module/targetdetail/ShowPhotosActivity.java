/*
 * Shows a swipeable full-screen view of a list of photo strings, opening at a chosen index. launch
 * packs the list, a type string and the index into the Intent, and initViews reads them back. It
 * then builds the pager adapter, jumps to the index and writes a 1-based position counter in the
 * title. Page changes are handed to PhotoPageChangeListener.
 */
package com.melveren.frigoal.module.targetdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.MutipleTouchViewPager;
import com.melveren.frigoal.module.targetdetail.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

public class ShowPhotosActivity extends BaseActivity {
	
	private MutipleTouchViewPager photoPager;
	TextView counterView;
	private TextView backButton;
	private PhotoPagerAdapter photoAdapter;
	
	/**
	 * Replaced in initViews by the Intent extra, which is null if the caller sent none.
	 */
	private String type = "";
	private int index;
	
	ArrayList photos = new ArrayList();
	
	public static void launch(Activity activity, ArrayList photos, String type, int index){
		Intent intent = new Intent(activity, ShowPhotosActivity.class);
		intent.putStringArrayListExtra("photos", photos);
		intent.putExtra("type", type);
		intent.putExtra("index", index);
		activity.startActivity(intent);
	}

	@Override
	public final void initLayout() {
		// Sets the fade animation for opening, and the same pair is applied again on close.
		this.overridePendingTransition(R.anim.alpha_fade_in_center, R.anim.alpha_fade_out_center);
		setContentView(R.layout.show_photos);
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.title_back);
		this.backButton.setOnClickListener(this);
		counterView = (TextView) findViewById(R.id.title_name);
		photoPager = (MutipleTouchViewPager) findViewById(R.id.photo_pager);
		photos = (ArrayList) getIntent().getSerializableExtra("photos");
		type = getIntent().getStringExtra("type");
		index = getIntent().getIntExtra("index", 0);
		// The counter is 1-based, so index 0 of 5 photos shows "1/5"; photos must be present here
		// or size() fails.
		counterView.setText((index+1) + "/" +photos.size());
		photoAdapter = new PhotoPagerAdapter(this, photos, type);
		photoPager.setAdapter(photoAdapter);
		photoPager.setCurrentItem(index);
		photoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
	}
	
	@Override
	public final void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			// Called after finish so the fade replaces the default closing animation.
			this.overridePendingTransition(R.anim.alpha_fade_in_center, R.anim.alpha_fade_out_center);
			break;

		default:
			break;
		}
	}
}
