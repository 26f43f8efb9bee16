package com.melveren.frigoal.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that calls its OverScrollListener when a drag that starts at the top pulls the
 * content down by more than PULL_DISTANCE pixels.
 */
public class OverScrollView extends ScrollView {

	private static final int PULL_DISTANCE = 120;

	private OverScrollListener overScrollListener;
	private float startY = -1;

	public OverScrollView(Context context) {
		super(context);
	}

	public OverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOverScrollListener(OverScrollListener listener) {
		overScrollListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		trackPull(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void trackPull(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = getScrollY() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (startY >= 0 && getScrollY() == 0 && ev.getY() - startY > PULL_DISTANCE
					&& overScrollListener != null) {
				overScrollListener.onPullRefresh();
			}
			startY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			break;
		default:
			break;
		}
	}
}
