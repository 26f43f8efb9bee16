package com.melveren.frigoal.common.view;

/**
 * 列表选择回调
 */
public interface MyDetailIntCallback {
    /**
     * Gets the value paired with the picked entry.
     */
    void onValueSelected(int value);
}
