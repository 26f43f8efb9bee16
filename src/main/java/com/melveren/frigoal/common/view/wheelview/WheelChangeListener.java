package com.melveren.frigoal.common.view.wheelview;

/**
 * 滚轮当前项变化的回调
 */
public interface WheelChangeListener {
	/**
	 * Called after wheel's current item changed.
	 */
	void onChanged(WheelView wheel);
}
