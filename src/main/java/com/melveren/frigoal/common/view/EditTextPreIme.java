package com.melveren.frigoal.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * The comment input of the main screen: the back key that closes the keyboard also hides the
 * comment bar, then the tab bar and the unread count come back.
 */
public class EditTextPreIme extends EditText {

	LinearLayout layout;
	RadioGroup radioGroup;
	TextView depositView;

	public EditTextPreIme(Context context) {
		super(context);
	}

	public EditTextPreIme(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextPreIme(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The comment bar, the tab bar and the unread count view this input works with.
	 */
	public void setHostViews(LinearLayout layout, RadioGroup radioGroup, TextView depositView) {
		this.layout = layout;
		this.radioGroup = radioGroup;
		this.depositView = depositView;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
			postDelayed(new UnreadBadgeUpdater(this), 100);
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
