/*
 * Lets the user pick a reminder time for the target given by the "targetId" intent extra and save
 * it. Pressing the save header sends the time and notifyType to the server through
 * saveNotifyClock. It then schedules a local alarm through the application: a one-shot alarm at
 * the chosen moment for type 1, or a daily alarm at the chosen hour for type 0. The radio group's
 * listener updates notifyType, while the offTab only swaps two images. The service callbacks are
 * empty, so the outcome of the save request is not shown.
 */
package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.wheelview.DateSelectorCloclkWheelView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TargetNotiflyClockActivity extends BaseActivity implements ServiceListener {

	private TextView backView,saveView,titleView;
	
	private DateSelectorCloclkWheelView clockWheel;
	
	private RadioGroup typeGroup;
	
	private ImageView onImage,offImage;
	private long targetId ;
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_target_notiflyclock);
	}

	@Override
	public final void initViews() {
		// Falls back to 0 when the intent carries no "targetId".
		targetId = getIntent().getLongExtra("targetId", 0l);
		backView = (TextView)findViewById(R.id.headBack);
		titleView = (TextView)findViewById(R.id.title);
		saveView = (TextView)findViewById(R.id.headSave);
		backView.setOnClickListener(this);
		titleView.setText("提醒设置");
		saveView.setVisibility(View.VISIBLE);
		saveView.setText("完成");
		saveView.setTextColor(getResources().getColor(R.color.blue));
		saveView.setOnClickListener(this);
		typeGroup = (RadioGroup)findViewById(R.id.typeGroup);
		findViewById(R.id.offTab).setOnClickListener(this);
		clockWheel = (DateSelectorCloclkWheelView)findViewById(R.id.clockWheel);
		onImage = (ImageView)findViewById(R.id.onImage);
		offImage = (ImageView)findViewById(R.id.offImage);
		// The listener gets this activity so it can write notifyType before the save is pressed.
		typeGroup.setOnCheckedChangeListener(new TargetNotifyClockCheckListener(this));
	}

	@Override
	public final void initData() {

	}
	/**
	 * Package-private, set by TargetNotifyClockCheckListener. 0 (every day) schedules a daily
	 * alarm, 1 (close) a one-shot alarm, and any other value only saves.
	 */
	int notifyType = 0;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headBack :
			finish();
			break;
		case R.id.headSave :
			// The wheel text is in "yyyy-MM-dd HH" form, so ":00:00" is appended to match the
			// minutes and seconds in the format below.
			String data = String.valueOf(clockWheel.getSelectedDateTime())+":00:00";
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The server request goes out before the alarm is computed, so it is sent even if
			// parsing later fails.
			appLogic.getContactManager().getMyTargetService().saveNotifyClock(targetId, notifyType, data, this);
			try {
				if(notifyType == 1){
				      // Milliseconds from now to the chosen instant; example: a time two hours
				      // ahead gives 7,200,000.
				      long delayTime = format.parse(data).getTime()-System.currentTimeMillis();
				      Calendar calendar = Calendar.getInstance();
			          calendar.setTimeInMillis(System.currentTimeMillis());
			          // The delay is added as whole seconds, so 7,200,000 ms becomes 7200 seconds
			          // and any sub-second remainder is dropped.
			          calendar.add(Calendar.SECOND,  (int)(delayTime/1000));
				      VvliApplication.getInstance().setAlarm(0,calendar.getTimeInMillis());
				}else if(notifyType == 0){
					// Splitting "yyyy-MM-dd HH:00:00" at the space keeps the time part, and
					// splitting that at ':' gives hour, minutes and seconds; the date part is not
					// used.
					String[] dateStrs = data.split(" ");
					String dateStr = dateStrs[1];
					String strs[] = dateStr.split(":");
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strs[0])); // 控制时 
					calendar.set(Calendar.MINUTE, Integer.parseInt(strs[1]));       // 控制分 
					calendar.set(Calendar.SECOND, Integer.parseInt(strs[2]));      // 控制秒 
					// The calendar keeps today's date, so picking hour 08 gives today 08:00:00.000
					// as the first trigger.
					calendar.set(Calendar.MILLISECOND, 0);
					VvliApplication.getInstance().setDailyAlarm(0, calendar.getTimeInMillis());
				}
				
			} catch (ParseException e) {
				// On a parse failure no alarm is scheduled, although the save request has already
				// been sent.
				e.printStackTrace();
			}
			break;
		case R.id.offTab :
			// Exactly one of the two images is shown after each tap; notifyType and the saved data
			// are not changed here.
			if(onImage.getVisibility() == View.VISIBLE){
				onImage.setVisibility(View.INVISIBLE);
				offImage.setVisibility(View.VISIBLE);
			}else{
				onImage.setVisibility(View.VISIBLE);
				offImage.setVisibility(View.INVISIBLE);
			}
			break;
		default :
			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int eventCode,
			Object data) {
		
	}


	@Override
	public void serviceSuccess(ActionTypes actionType, Object data, Object result) {
	
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object data,
			int errorCode) {
	}
	
}
