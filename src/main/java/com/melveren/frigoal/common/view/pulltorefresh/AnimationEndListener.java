/*
 * Single callback that SmoothScrollRunnable invokes when its scroll loop ends.
 */
package com.melveren.frigoal.common.view.pulltorefresh;

/**
 * 头布局回到Level初始状态结束监听
 */
interface AnimationEndListener {
	void onAnimationEnd();
}
