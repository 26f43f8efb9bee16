package com.melveren.frigoal.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;

/**
 * A vertical layout around a scrollable view: pulling down at its top or up at its end shows a
 * loading row and, once pulled past that row's height and released, tells the OnRefreshListener
 * (onPullDownRefresh / onPullUpRefresh). The loading rows sit above and below the view, hidden by
 * negative padding, and are shown by scrolling this layout.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Where a pull may start.
	 */
	public static enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	// 拉动距离与视图移动距离之比
	static final float FRICTION = 2.0f;
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	static final int STATE_RESET = 0;
	static final int STATE_PULL_TO_REFRESH = 1;
	static final int STATE_RELEASE_TO_REFRESH = 2;
	static final int STATE_REFRESHING = 3;

	//回到初始位置时的插值
	Interpolator mScrollAnimationInterpolator = new DecelerateInterpolator();

	private final T mRefreshableView;
	private final TextView mHeaderView;
	private final TextView mFooterView;
	private final int mLoadingViewSize;
	private final int mTouchSlop;

	private float mInitialMotionY;
	private float mLastMotionY;
	private boolean mIsBeingDragged;
	private int mState = STATE_RESET;
	private Mode mMode = Mode.PULL_FROM_START;
	// The end the last pull started from; it stays after the refresh completes.
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private OnRefreshListener mOnRefreshListener;
	private SmoothScrollRunnable mCurrentSmoothScrollRunnable;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mLoadingViewSize = (int) (50 * context.getResources().getDisplayMetrics().density);

		mHeaderView = createLoadingView(context, R.string.pull_to_refresh_pull_label);
		mRefreshableView = createRefreshableView(context, attrs);
		mFooterView = createLoadingView(context, R.string.pull_to_refresh_from_bottom_pull_label);
		addView(mHeaderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mLoadingViewSize));
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(mFooterView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mLoadingViewSize));
		// 隐藏头部和底部
		setPadding(0, -mLoadingViewSize, 0, -mLoadingViewSize);
	}

	private TextView createLoadingView(Context context, int textId) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(textId);
		return view;
	}

	/**
	 * Builds the view that scrolls inside this layout.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Whether the view shows its first row at the top, so a pull down may start.
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * Whether the view shows its last row at the bottom, so a pull up may start.
	 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final boolean isRefreshing() {
		return mState == STATE_REFRESHING;
	}

	/**
	 * Whether the last pull was a pull up at the end, that is, whether its results belong after
	 * the rows shown.
	 */
	public final boolean isLoadingMore() {
		return mCurrentMode == Mode.PULL_FROM_END;
	}

	/**
	 * Ends a refresh: the loading row scrolls away.
	 */
	public final void onRefreshComplete() {
		if (mState != STATE_RESET) {
			setState(STATE_RESET);
		}
	}

	final void setHeaderScroll(int value) {
		scrollTo(0, value);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = mInitialMotionY = event.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mState == STATE_REFRESHING) {
				break;
			}
			final float y = event.getY();
			final float diff = y - mLastMotionY;
			if (Math.abs(diff) > mTouchSlop) {
				if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
					mLastMotionY = y;
					mIsBeingDragged = true;
					mCurrentMode = Mode.PULL_FROM_START;
				} else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
					mLastMotionY = y;
					mIsBeingDragged = true;
					mCurrentMode = Mode.PULL_FROM_END;
				}
			}
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (mState == STATE_REFRESHING) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mIsBeingDragged) {
				mLastMotionY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = mInitialMotionY = event.getY();
			return true;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				if (mState == STATE_RELEASE_TO_REFRESH && mOnRefreshListener != null) {
					setState(STATE_REFRESHING);
				} else {
					setState(STATE_RESET);
				}
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Moves the loading row with the finger, at half its speed.
	 */
	private void pullEvent() {
		final int value;
		if (mCurrentMode == Mode.PULL_FROM_END) {
			value = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
		} else {
			value = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
		}
		setHeaderScroll(value);
		if (value != 0 || mState == STATE_RELEASE_TO_REFRESH) {
			int state = Math.abs(value) < mLoadingViewSize ? STATE_PULL_TO_REFRESH : STATE_RELEASE_TO_REFRESH;
			if (state != mState) {
				setState(state);
			}
		}
	}

	private void setState(int state) {
		mState = state;
		final boolean fromEnd = mCurrentMode == Mode.PULL_FROM_END;
		final TextView loadingView = fromEnd ? mFooterView : mHeaderView;
		switch (state) {
		case STATE_RESET:
			mHeaderView.setText(R.string.pull_to_refresh_pull_label);
			mFooterView.setText(R.string.pull_to_refresh_from_bottom_pull_label);
			smoothScrollTo(0);
			break;
		case STATE_PULL_TO_REFRESH:
			loadingView.setText(fromEnd ? R.string.pull_to_refresh_from_bottom_pull_label
					: R.string.pull_to_refresh_pull_label);
			break;
		case STATE_RELEASE_TO_REFRESH:
			loadingView.setText(fromEnd ? R.string.pull_to_refresh_from_bottom_release_label
					: R.string.pull_to_refresh_release_label);
			break;
		case STATE_REFRESHING:
			loadingView.setText(fromEnd ? R.string.pull_to_refresh_from_bottom_refreshing_label
					: R.string.pull_to_refresh_refreshing_label);
			smoothScrollTo(fromEnd ? mLoadingViewSize : -mLoadingViewSize);
			if (fromEnd) {
				mOnRefreshListener.onPullUpRefresh();
			} else {
				mOnRefreshListener.onPullDownRefresh();
			}
			break;
		}
	}

	private void smoothScrollTo(int scrollValue) {
		if (mCurrentSmoothScrollRunnable != null) {
			mCurrentSmoothScrollRunnable.stop();
		}
		final int oldScrollValue = getScrollY();
		if (oldScrollValue != scrollValue) {
			mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(this, oldScrollValue, scrollValue,
					SMOOTH_SCROLL_DURATION_MS, null);
			post(mCurrentSmoothScrollRunnable);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The loading rows are placed again for the new size.
		post(new RequestLayoutTask(this));
	}
}
