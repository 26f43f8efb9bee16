package com.melveren.frigoal.module.im;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机图片网格；点选一张后把路径 ("path") 返回给所在的 Activity。
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	private final List<String> paths = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(3);
		loadImages();
		grid.setAdapter(new ArrayAdapter<String>(getActivity(), 0, paths) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				view.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
				return view;
			}
		});
		grid.setOnItemClickListener(this);
		return grid;
	}

	private void loadImages() {
		paths.clear();
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DEFAULT_SORT_ORDER);
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			paths.add(cursor.getString(0));
		}
		cursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", paths.get(position)));
		getActivity().finish();
	}
}
