package com.melveren.frigoal.common.view.pulltorefresh;

/**
 * 顶部下拉,滑动回到,底部上拉,滑动等状态
 */
public interface ScrollStateListener {
}
