/*
 * Runnable that moves the header of a PullToRefreshBase from a start y offset to a target y offset
 * over a fixed duration. It posts itself again each frame until it reaches the target or stop() is
 * called, then notifies the end listener.
 */
package com.melveren.frigoal.common.view.pulltorefresh;

import android.os.Build;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
	final PullToRefreshBase mPullToRefresh;
	//插值变换(平缓,线性)
	private final Interpolator mInterpolator;
	
	// 开始y坐标(视图现有y坐标)
	private final int mStartY;

	// 目标y坐标
	private final int mTargetY;
	
	//持续时长
	private final long mDuration;
	
	//视图移动结束监听器
	private AnimationEndListener mListener;

	//当前y坐标
	private int mCurrentY;

	//是否继续运行
	private boolean mContinueRunning;

	//开始刷新回到level时间
	private long mStartTime;

	//构造方法
	public SmoothScrollRunnable(PullToRefreshBase pullToRefresh,
			int startY, int targetY,
			long duration, AnimationEndListener listener) {
		mPullToRefresh = pullToRefresh;
		//设置是否继续运行
		mContinueRunning = true;

		//设置开始刷新回到level时间
		mStartTime = -1;

		//设置当前Y坐标
		mCurrentY = -1;
		//设置开始Y坐标
		mStartY = startY;
		//设置目标Y坐标
		mTargetY = targetY;
		//设置插值函数
		mInterpolator = pullToRefresh.mScrollAnimationInterpolator;
		mDuration = duration;
		mListener = listener;
	}

	//运行
	@Override
	public void run() {
		// The first run only records the start time; scrolling starts on the next frame. Example:
		// start 200, target 0, duration 400; 100 ms later this gives 250 of 1000, and a linear
		// interpolator gives deltaY 50, so y is 150. A duration of 0 makes the long division throw
		// ArithmeticException.
		if (mStartTime == -1) {
			//开始运行时
			//设置开始时间
			mStartTime = System.currentTimeMillis();
		} else {
			//计算总延时占比(0~1000)(线性关系，时长越长在总时长中所占的百分比越大)
			long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime))
					/ mDuration;
			//强行限制占比大小最小0最大1000
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			//插值得到移动距离
			final int deltaY = Math.round((mStartY - mTargetY)
					* mInterpolator.getInterpolation(normalizedTime / 1000f));
			//插值后y坐标
			mCurrentY = mStartY - deltaY;
			//插值后view坐标
			mPullToRefresh.setHeaderScroll(mCurrentY);
		}

		// 递归执行
		if (mContinueRunning && mTargetY != mCurrentY) {
			//递归
			if (Build.VERSION.SDK_INT >= 16) {
				// postOnAnimation exists from API 16 and runs on the next frame; older versions
				// use a 16 ms delay, about one frame at 60 fps.
				mPullToRefresh.postOnAnimation(this);
			} else {
				mPullToRefresh.postDelayed(this, 16);
			}
		} else {
			//执行结束
			if (null != mListener) {
				//执行监听方法
				mListener.onAnimationEnd();
			}
		}
	}

	//停止回到初始位置
	public final void stop() {
		//设置是否继续执行递归动画
		mContinueRunning = false;
		//取消回调的方法
		mPullToRefresh.removeCallbacks(this);
	}
}
