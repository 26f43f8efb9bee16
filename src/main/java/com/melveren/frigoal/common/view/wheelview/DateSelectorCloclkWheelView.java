/*
 * Compound view that inflates a layout of four wheels (year, month, day, hour) with matching
 * labels, fills each wheel from string arrays and starts each one at the current date and hour. It
 * registers itself as the change listener of all four wheels. onChanged copies the picked value
 * into that wheel's label and, when the year or month changes, switches the day wheel between 28-,
 * 29-, 30- and 31-item adapters. The month choice is shared through selectedMonth and the year
 * through the year wheel's text. getSelectedDateTime reads the labels back, not the wheels.
 */
package com.melveren.frigoal.common.view.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 年月日选择控件，根据不同的回调变更下面的text显示文本即可 */
public class DateSelectorCloclkWheelView extends RelativeLayout implements WheelChangeListener {

	private final String flag = "PfpsDateWheelView";

	private RelativeLayout wheelContainer;

	private LinearLayout wheelLayout;
	private TextView yearText;
	private TextView monthText;
	private TextView dayText;
	private TextView hourText;

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;

	/** 年份数组 */
	private String[] yearItems = new String[100];
	/** 月份数组 */
	private String[] monthItems = new String[12];
	/** 天额数字 */
	private String[] day28Items = new String[28];
	/**
	 * There is one day list per month length, and the day wheel switches between their adapters
	 * instead of rebuilding items.
	 */
	private String[] day29Items = new String[29];
	private String[] day30Items = new String[30];
	/** 天额数组 */
	private String[] day31Items = new String[31];
	/** 小时数组 */
	private String[] hourItems = new String[] { "00", "01", "02", "03", "04",
			"05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15",
			"16", "17", "18", "19", "20", "21", "22", "23" };

	// Adapter
	private ArrayWheelAdapter yearAdapter;
	private ArrayWheelAdapter monthAdapter;
	private ArrayWheelAdapter day28Adapter;
	private ArrayWheelAdapter day29Adapter;
	private ArrayWheelAdapter day30Adapter;
	private ArrayWheelAdapter day31Adapter;
	private ArrayWheelAdapter hourAdapter;

	/**
	 * Only currentHourIndex uses this; its pattern puts HH right after the single space.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public DateSelectorCloclkWheelView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public DateSelectorCloclkWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DateSelectorCloclkWheelView(Context context) {
		super(context);
		initView(context);
	}

	/** 获取当前的天 */
	private int currentDayIndex() {
		// formatCurrentDate gives yyyy年MM月dd日, where each unit sign is one character, so
		// characters 8–9 are the two-digit day; adding " 日" makes it match entries like "05 日",
		// which is at index 4.
		String currentDay = formatCurrentDate().substring(8, 10);
		String customDay = currentDay + " 日";
		for (int i = 0; i < day31Items.length; i++) {
			if (customDay.equals(day31Items[i]))
				return i;
		}
		// Falls back to the first item when nothing matches.
		return 0;
	}

	/** 获取当前的月 */
	private int currentMonthIndex() {
		// Characters 5–6 are the month; its list index is the month minus one, e.g. "03" is at
		// index 2.
		String currentMonth = formatCurrentDate().substring(5, 7);
		String customMonth = currentMonth + " 月";
		for (int i = 0; i < monthItems.length; i++) {
			if (customMonth.equals(monthItems[i]))
				return i;
		}
		return 0;
	}

	/** 获取当前的年 */
	private int currentYearIndex() {
		// Characters 0–3 are the year; the list holds 1960 plus indices 0–99, so a year outside
		// that range returns 0, the first entry.
		String currentYear = formatCurrentDate().substring(0, 4);
		String customYear = currentYear + " 年";
		for (int i = 0; i < yearItems.length; i++) {
			if (customYear.equals(yearItems[i]))
				return i;
		}
		return 0;
	}

	private int currentHourIndex() {
		String currentDate = dateFormat.format(new Date());
		// Splitting on the space and then on ':' leaves the zero-padded hour, which matches
		// hourItems directly because those items have no suffix.
		String currentHour = currentDate.split(" ")[1].split(":")[0];

		for (int i = 0; i < hourItems.length; i++) {
			if (currentHour.equals(hourItems[i]))
				return i;
		}
		return 0;
	}

	@SuppressLint("SimpleDateFormat")
	private static String formatCurrentDate() {

		Date date = new Date(System.currentTimeMillis());
		// The index helpers above rely on the character positions in this pattern.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		return format.format(date);
	}

	/** 返回指定月份是否有31天 */
	private static boolean isThirtyOneDayMonth(int month) {
		boolean isThirtyOneDay = false;
		// Month is 1-based here; callers that hold a list index add one.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			isThirtyOneDay = true;
			break;
		}
		return isThirtyOneDay;
	}

	private static boolean isLeapYear(String year) {
		int y = Integer.parseInt(year);
		// Gregorian rule: divisible by 4, except that years divisible by 100 count only if also
		// divisible by 400. The text must be plain digits, or parseInt throws
		// NumberFormatException.
		return (y % 4 == 0 && (y % 100 != 0)) || (y % 400 == 0);
	}

	/**
	 * Month number last reported by the month wheel; it starts at 1 and is read when the year
	 * changes to pick the day list.
	 */
	int selectedMonth = 1;

	/**
	 * 初始化所有滚轮
	 */
	private void initView(Context context) {
		// Passing true attaches the inflated views to this view, so the findViewById calls below
		// find the wheels and labels.
		LayoutInflater.from(context).inflate(R.layout.layout_wheelview, this, true);

		wheelContainer = (RelativeLayout) findViewById(R.id.wheel_layout);

		wheelLayout = (LinearLayout) findViewById(R.id.wheel_wrapper);
		yearText = (TextView) findViewById(R.id.year_text);
		monthText = (TextView) findViewById(R.id.month_text);
		dayText = (TextView) findViewById(R.id.day_text);
		hourText = (TextView) findViewById(R.id.hour_text);

		yearWheel = (WheelView) findViewById(R.id.year_wv);
		monthWheel = (WheelView) findViewById(R.id.month_wv);
		dayWheel = (WheelView) findViewById(R.id.day_wv);
		hourWheel = (WheelView) findViewById(R.id.hour_wv);

		yearWheel.addChangingListener(this);
		monthWheel.addChangingListener(this);
		dayWheel.addChangingListener(this);
		hourWheel.addChangingListener(this);

		// 配置Years
		for (int i = 0; i < yearItems.length; i++) {
			// Index i shows year 1960 + i, e.g. index 0 shows "1960 年".
			yearItems[i] = (i + 1960) + " 年";
		}
		// 配置Months
		for (int i = 0; i < monthItems.length; i++) {
			// Zero-pads the first nine so the labels line up: i = 0 gives "01 月" and i = 11 gives
			// "12 月".
			if (i < 9) {
				monthItems[i] = "0" + (i + 1) + " 月";
			} else {
				monthItems[i] = (i + 1) + " 月";
			}
		}

		// The four day lists are built the same way and differ only in length.
		for (int i = 0; i < day28Items.length; i++) {
			if (i < 9) {
				day28Items[i] = "0" + (i + 1) + " 日";
			} else {
				day28Items[i] = (i + 1) + " 日";
			}
		}

		for (int i = 0; i < day29Items.length; i++) {
			if (i < 9) {
				day29Items[i] = "0" + (i + 1) + " 日";
			} else {
				day29Items[i] = (i + 1) + " 日";
			}
		}

		for (int i = 0; i < day30Items.length; i++) {
			if (i < 9) {
				day30Items[i] = "0" + (i + 1) + " 日";
			} else {
				day30Items[i] = (i + 1) + " 日";
			}
		}

		// 配置Days
		for (int i = 0; i < day31Items.length; i++) {
			if (i < 9) {
				day31Items[i] = "0" + (i + 1) + " 日";
			} else {
				day31Items[i] = (i + 1) + " 日";
			}
		}

		// Creating adapters for wheels
		yearAdapter = new ArrayWheelAdapter(yearItems);

		monthAdapter = new ArrayWheelAdapter(monthItems);

		day28Adapter = new ArrayWheelAdapter(day28Items);

		day29Adapter = new ArrayWheelAdapter(day29Items);

		day30Adapter = new ArrayWheelAdapter(day30Items);

		day31Adapter = new ArrayWheelAdapter(day31Items);

		hourAdapter = new ArrayWheelAdapter(hourItems);
		// Setting adapters for wheels
		yearWheel.setAdapter(yearAdapter);
		yearWheel.setCurrentItem(currentYearIndex());
		yearWheel.setCyclic(true);

		monthWheel.setAdapter(monthAdapter);
		monthWheel.setCurrentItem(currentMonthIndex());
		monthWheel.setCyclic(true);

		// currentMonthIndex is 0-based, so adding 1 gives the calendar month. Index 1 in the next
		// branch is February, whose length depends on the year the year wheel shows.
		if (isThirtyOneDayMonth(currentMonthIndex() + 1)) {
			dayWheel.setAdapter(day31Adapter);
		} else if (currentMonthIndex() == 1) {

			// Year items look like "yyyy 年", so the first four characters are the year digits.
			String year = yearWheel.getCurrentItemText().subSequence(0, 4).toString().trim();

			if (isLeapYear(year)) {
				dayWheel.setAdapter(day29Adapter);
			} else {
				dayWheel.setAdapter(day28Adapter);
			}
		} else {
			dayWheel.setAdapter(day30Adapter);
		}

		// The day index comes from the 31-item list; each shorter list holds the same text at the
		// same index for the days it has.
		dayWheel.setCurrentItem(currentDayIndex());

		dayWheel.setCyclic(true);

		hourWheel.setAdapter(hourAdapter);
		hourWheel.setCurrentItem(currentHourIndex());
		hourWheel.setCyclic(true);

		// Only the day label is filled at start-up; the year, month and hour labels get text when
		// their wheel reports a change.
		dayText.setText(StringUtils.extractDigits(dayWheel.getCurrentItemText()).trim());
	}

	@Override
	public void onChanged(WheelView wheel) {
		// Dispatches on the view id of the wheel that changed, so the ids in the inflated layout
		// must match these cases.
		switch (wheel.getId()) {
		case R.id.year_wv:
			String year = StringUtils.extractDigits(yearWheel.getCurrentItemText()).trim();
			yearText.setText(year);

			// Picks the day list again for the new year from selectedMonth, not from the month
			// wheel's text: in a leap year February gets 29 items, otherwise 28.
			if(isLeapYear(year)){
				if (selectedMonth == 2) {
					dayWheel.setAdapter(day29Adapter);
				} else {
					if (isThirtyOneDayMonth(selectedMonth)) {
						dayWheel.setAdapter(day31Adapter);
					} else {
						dayWheel.setAdapter(day30Adapter);
					}
				}
			}else {
				if (selectedMonth == 2) {
					dayWheel.setAdapter(day28Adapter);
				} else {
					if (isThirtyOneDayMonth(selectedMonth)) {
						dayWheel.setAdapter(day31Adapter);
					} else {
						dayWheel.setAdapter(day30Adapter);
					}
				}
			}
			
			
			break;

		case R.id.month_wv:
			String month = StringUtils.extractDigits(monthWheel.getCurrentItemText()).trim();
			// parseInt turns the padded label into a number, e.g. "02" becomes 2, so the switch
			// below works on plain month numbers.
			selectedMonth = Integer.parseInt(month);
			monthText.setText(month);

			switch (selectedMonth) {
			case 2:

				// February also needs the year, which is read from the year wheel's current text
				// rather than from yearText.
				String year1 = StringUtils.extractDigits(yearWheel.getCurrentItemText()).trim();
				if (isLeapYear(year1))
					dayWheel.setAdapter(day29Adapter);
				else
					dayWheel.setAdapter(day28Adapter);

				break;

			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				dayWheel.setAdapter(day31Adapter);
				break;
			default:
				dayWheel.setAdapter(day30Adapter);
				break;
			}
			break;

		case R.id.day_wv:
			String day = StringUtils.extractDigits(dayWheel.getCurrentItemText()).trim();
			dayText.setText(day);
			break;

		case R.id.hour_wv:
			String hour = StringUtils.extractDigits(hourWheel.getCurrentItemText());
			hourText.setText(hour);
			break;
		}

	}

	/** 获取选择的时间 */
	public String getSelectedDateTime() {
		// Joins the four labels as "year-month-day hour", so the result shows the last values
		// copied by onChanged and initView; no minutes or seconds are added.
		return yearText.getText().toString().trim() + "-"
				+ monthText.getText().toString().trim() + "-"
				+ dayText.getText().toString().trim() + " "
				+ hourText.getText().toString().trim();
	}
}
