package com.melveren.frigoal.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表选择框：列出map的名称，点选后把对应的值交给回调。
 */
public final class ListPickerDialog {

	private final Context context;
	private final List<String> names = new ArrayList<String>();
	private final List<Integer> values = new ArrayList<Integer>();
	private MyDetailIntCallback callback;

	public ListPickerDialog(Context context) {
		this.context = context;
	}

	/** The names are listed in the map's order. */
	public ListPickerDialog setData(Map<String, Integer> data, MyDetailIntCallback callback) {
		names.clear();
		values.clear();
		for (Map.Entry<String, Integer> entry : data.entrySet()) {
			names.add(entry.getKey());
			values.add(entry.getValue());
		}
		this.callback = callback;
		return this;
	}

	public void show() {
		new AlertDialog.Builder(context)
				.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (callback != null) {
							callback.onValueSelected(values.get(which));
						}
					}
				}).show();
	}
}
