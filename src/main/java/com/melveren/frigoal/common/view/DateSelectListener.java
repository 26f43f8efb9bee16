package com.melveren.frigoal.common.view;

/**
 * 日期选择回调
 */
public interface DateSelectListener {
    /**
     * Gets the picked time as "yyyy-MM-dd HH".
     */
    void onDateSelected(String date);
}
