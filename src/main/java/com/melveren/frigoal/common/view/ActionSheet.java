package com.melveren.frigoal.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.view.wheelview.DateSelectorCloclkWheelView;

/**
 * 底部弹出的日期选择框：年月日时滚轮，确定后回调所选时间。
 */
public final class ActionSheet implements View.OnClickListener {

	private final Dialog dialog;
	private final DateSelectorCloclkWheelView wheelView;
	private DateSelectListener listener;

	public ActionSheet(Context context) {
		dialog = new Dialog(context, R.style.MyCustomDialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xFFFFFFFF);
		wheelView = new DateSelectorCloclkWheelView(context);
		layout.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Button confirm = new Button(context);
		confirm.setText(R.string.sure);
		confirm.setOnClickListener(this);
		layout.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(layout);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public void setOnPickListener(DateSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onDateSelected(wheelView.getSelectedDateTime());
		}
	}
}
