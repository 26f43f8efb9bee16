/*
 * Lists the device's photo albums and hands a list of selected image paths back to the caller.
 * initViews takes the incoming selection from the dataList extra, and initData queries MediaStore
 * for one row per album and shows the rows through ImageGridAdapter2. A selection coming back with
 * request code 3 replaces selectedImages and is returned as the result, while the back key returns
 * the current selection.
 */
package com.melveren.frigoal.module.my;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.ShareInfo;
import com.melveren.frigoal.module.my.adapter.ImageGridAdapter2;

import java.util.ArrayList;

/**
 * 本地相册图片
 * 
 */
public class LocalImageListActivity extends BaseActivity {

	// 标题
	private TextView titleView;
	// 标题栏右侧按钮
	private TextView doneView;
	// 图片列表框
	private ListView imageListView;
	private ImageGridAdapter2 imageAdapter;
	Context mContext;
	ArrayList localImages;
	/**
	 * Replaced in initViews by the list from the caller's extras, so this empty list lasts only
	 * until then.
	 */
	ArrayList selectedImages = new ArrayList<String>();

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_up_target_proving_local_images);
		mContext = this;
	}

	@Override
	public final void initViews() {
		selectedImages = (ArrayList) getIntent().getExtras().getSerializable("dataList");
		titleView = (TextView) findViewById(R.id.title_bar_name);
		doneView = (TextView) findViewById(R.id.title_bar_menu_right);
		doneView.setVisibility(View.GONE);
		titleView.setText("本地相册");
		findViewById(R.id.title_bar_menu_left).setOnClickListener(this);
		imageListView = (ListView) findViewById(R.id.scan_cards_image_listView);
	}

	@Override
	public final void initData() {
		localImages = queryLocalImages(mContext);
		imageAdapter = new ImageGridAdapter2(this, localImages);
		imageListView.setAdapter(imageAdapter);
		imageListView.setOnItemClickListener(new LocalImageItemClickListener(this));
	}

	private synchronized ArrayList queryLocalImages(Context context) {
		ContentResolver cr = context.getContentResolver();
		// The column order fixes the cursor indices read below: 0 bucket id, 1 album name, 2 a
		// file path in the album, 3 the album's row count.
		String[] columns = { "bucket_id", "bucket_display_name",
				"_data", "COUNT(*) AS _data" };
		String[] selectionArgs = { jpgMime, jpegMime, pngMime };

		// 借助 selection 拼出按相册分组、按相册名排序的查询
		String selection = " 1=1" + " AND " + "mime_type" + " IN (" + "?,?,?" + "))" + " GROUP BY ("
				+ "bucket_id" + ")" + " ORDER BY (" + "bucket_display_name";
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, null);
		ArrayList dataList = null;
		// Returns null, not an empty list, when the cursor is null or has no rows.
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				dataList = new ArrayList();
				while (cursor.moveToNext()) {
					ShareInfo info = new ShareInfo();
					info.setTitle(cursor.getString(0));
					info.setContent(cursor.getString(1));
					info.setIcon(cursor.getString(2));
					info.setCount(cursor.getInt(3));
					info.setEnabled(false);
					dataList.add(info);
				}
			}
			cursor.close();
		}
		return dataList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// Only a successful result for request code 3 that carries a dataList is acted on; any
			// other result leaves this screen open.
			if (requestCode == 3) {
				Bundle extras = data.getExtras();
				ArrayList localImages1 = (ArrayList) extras.getSerializable("dataList");
				if (localImages1 != null) {
					selectedImages.clear();
					selectedImages.addAll(localImages1);
					Intent intent = new Intent(mContext, UpTargetImageProveActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					extras.putStringArrayList("dataList", selectedImages);
					intent.putExtras(extras);
					setResult(RESULT_OK, intent);

					finish();
				}

			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		final Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("dataList", selectedImages);
		intent.putExtras(bundle);
		// Returning RESULT_OK keeps the selection on back, while the title-bar back button
		// finishes without setting a result, so the caller gets RESULT_CANCELED.
		setResult(RESULT_OK, intent);
		finish();
	}

	private final String jpgMime = "image/jpg";

	private final String jpegMime = "image/jpeg";

	private final String pngMime = "image/png";

	private final String gifMime = "image/gif";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_menu_left:
			finish();
			break;
		default:
			break;
		}
	}
}
