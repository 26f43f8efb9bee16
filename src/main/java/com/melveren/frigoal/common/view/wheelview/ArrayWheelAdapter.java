package com.melveren.frigoal.common.view.wheelview;

/**
 * 以字符串数组为数据的滚轮适配器
 */
public class ArrayWheelAdapter {

	private final String[] items;

	public ArrayWheelAdapter(String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/** The text at index, or null outside the array. */
	public String getItem(int index) {
		return index >= 0 && index < items.length ? items[index] : null;
	}
}
