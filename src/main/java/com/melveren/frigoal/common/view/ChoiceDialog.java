package com.melveren.frigoal.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A list of choices, one row each in the order given; a tap closes the dialog and hands the row's
 * value to the callback. A tap outside closes it with no choice.
 */
public class ChoiceDialog extends Dialog {

	private final LinearLayout content;
	private TextView title;

	public ChoiceDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		setContentView(content);
	}

	/**
	 * The title stands as a grey first line above the rows (the window has no title bar).
	 */
	@Override
	public void setTitle(CharSequence text) {
		title = new TextView(getContext());
		title.setText(text);
		title.setTextColor(Color.GRAY);
		title.setGravity(Gravity.CENTER);
		title.setPadding(24, 24, 24, 24);
		content.addView(title, 0);
	}

	/**
	 * Shows one row per entry: the key is the row's text, the value is what the callback gets.
	 */
	public void setChoices(LinkedHashMap<String, Integer> choices, final ChoiceCallback callback) {
		content.removeAllViews();
		if (title != null) {
			content.addView(title);
		}
		for (Iterator<Map.Entry<String, Integer>> it = choices.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Integer> entry = it.next();
			final int value = entry.getValue();
			TextView row = new TextView(getContext());
			row.setText(entry.getKey());
			row.setTextColor(Color.BLACK);
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			row.setGravity(Gravity.CENTER);
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
					getContext().getResources().getDisplayMetrics());
			row.setPadding(padding, padding, padding, padding);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (callback != null) {
						callback.onChoice(value);
					}
				}
			});
			content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
}
