/*
 * Shows and toggles three chat notification switches for the EaseMob chat SDK: overall
 * notification, sound and vibrate. initViews reads EMChatOptions once into chatOptions and sets
 * each pair of on/off icons from it. After that, the visible icon of each pair is the only record
 * this screen keeps of the current state. Each row click flips its icon pair, updates the shared
 * chatOptions object, pushes it to EMChatManager and saves the new value in the HXSDKHelper model.
 * Turning notification off hides the sound and vibrate rows and hints, so those two switches can
 * be changed only while notification is on.
 */
package com.melveren.frigoal.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

public class MsgSetNotiflyActivity extends BaseActivity implements ServiceListener {
	private TextView backView;
	private TextView titleView;
	private RelativeLayout notificationRow;
	private RelativeLayout soundRow;
	private RelativeLayout vibrateRow;
	private ImageView notificationOnIcon;
	private ImageView notificationOffIcon;
	private ImageView soundOnIcon;
	private ImageView soundOffIcon;
	private ImageView vibrateOnIcon;
	private ImageView vibrateOffIcon;
	private TextView soundHintView;
	private TextView vibrateHintView;
	/**
	 * Fetched once in initViews and then changed in place on every toggle, so each setChatOptions
	 * call carries the current values of all three settings together.
	 */
	private EMChatOptions chatOptions;
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_msg_set);
	}
	
	@Override
	public final void initViews() {
		backView = (TextView) findViewById(R.id.commen_title_back);
		backView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_title_tv);
		titleView.setText(getString(R.string.str_title_msg_notifly));
		
		notificationRow = (RelativeLayout) findViewById(R.id.rl_message_notification);
		soundRow = (RelativeLayout) findViewById(R.id.rl_sound);
		vibrateRow = (RelativeLayout) findViewById(R.id.rl_vibrate);
		notificationOnIcon = (ImageView) findViewById(R.id.iv_open_notification);
		notificationOffIcon = (ImageView) findViewById(R.id.iv_close_notification);
		soundOnIcon = (ImageView) findViewById(R.id.iv_open_sound);
		soundOffIcon = (ImageView) findViewById(R.id.iv_close_sound);
		vibrateOnIcon = (ImageView) findViewById(R.id.iv_open_vibrate);
		vibrateOffIcon = (ImageView) findViewById(R.id.iv_close_vibrate);
		soundHintView = (TextView) findViewById(R.id.tv_sound_hint);
		vibrateHintView = (TextView) findViewById(R.id.tv_vibrate_hint);
		
		notificationRow.setOnClickListener(this);
		soundRow.setOnClickListener(this);
		vibrateRow.setOnClickListener(this);
		
		//get notification/sound/vibrate chat options
		chatOptions = EMChatManager.getInstance().getChatOptions();
	
		// When notification is disabled, the sound and vibrate rows are GONE, but their icons are
		// still set below from the stored values. They therefore show the right state once
		// notification is turned back on.
		if(chatOptions.getNotificationEnable()){
			notificationOnIcon.setVisibility(View.VISIBLE);
			notificationOffIcon.setVisibility(View.INVISIBLE);
		}else{
			notificationOnIcon.setVisibility(View.INVISIBLE);
			notificationOffIcon.setVisibility(View.VISIBLE);
			soundRow.setVisibility(View.GONE);
			vibrateRow.setVisibility(View.GONE);
			soundHintView.setVisibility(View.GONE);
			vibrateHintView.setVisibility(View.GONE);
		}
		if(chatOptions.getNoticedBySound()){
			soundOnIcon.setVisibility(View.VISIBLE);
			soundOffIcon.setVisibility(View.INVISIBLE);
		}else{
			soundOnIcon.setVisibility(View.INVISIBLE);
			soundOffIcon.setVisibility(View.VISIBLE);
		}
		if(chatOptions.getNoticedByVibrate()){
			vibrateOnIcon.setVisibility(View.VISIBLE);
			vibrateOffIcon.setVisibility(View.INVISIBLE);
		}else{
			vibrateOnIcon.setVisibility(View.INVISIBLE);
			vibrateOffIcon.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commen_title_back:
			finish();
			break;
		case R.id.rl_message_notification:
			// The on icon's visibility decides the direction of the toggle. If it is VISIBLE, the
			// setting is currently on and this click turns it off: the off icon shows, the sound
			// and vibrate rows and hints become GONE, and the option is set to false.
			if(notificationOnIcon.getVisibility() == View.VISIBLE){
				notificationOnIcon.setVisibility(View.INVISIBLE);
				notificationOffIcon.setVisibility(View.VISIBLE);
				soundRow.setVisibility(View.GONE);
				vibrateRow.setVisibility(View.GONE);
				soundHintView.setVisibility(View.GONE);
				vibrateHintView.setVisibility(View.GONE);
				// The new value goes both into the SDK options through setChatOptions and into the
				// model's stored setting, and both receive the same value.
				chatOptions.setNotificationEnable(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				//设置未开启通知
				HXSDKHelper.getInstance().getModel().setSettingMsgNotification(false);
			}else{
				notificationOnIcon.setVisibility(View.VISIBLE);
				notificationOffIcon.setVisibility(View.INVISIBLE); 
				// Re-enabling only shows the sound and vibrate rows again and does not touch their
				// values, so their earlier choices reappear unchanged.
				soundRow.setVisibility(View.VISIBLE);
				vibrateRow.setVisibility(View.VISIBLE);
				soundHintView.setVisibility(View.VISIBLE);
				vibrateHintView.setVisibility(View.VISIBLE);
				chatOptions.setNotificationEnable(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				//设置开启通知
				HXSDKHelper.getInstance().getModel().setSettingMsgNotification(true);
			}
			break;
		case R.id.rl_sound:
			// Sound follows the same visibility-driven toggle. Its row is reachable only while
			// notification is on, because otherwise it is GONE.
			if(soundOnIcon.getVisibility() == View.VISIBLE){
				soundOnIcon.setVisibility(View.INVISIBLE);
				soundOffIcon.setVisibility(View.VISIBLE);
				chatOptions.setNoticeBySound(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSound(false);
			}else{
				soundOnIcon.setVisibility(View.VISIBLE);
				soundOffIcon.setVisibility(View.INVISIBLE);
				chatOptions.setNoticeBySound(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
			  	HXSDKHelper.getInstance().getModel().setSettingMsgSound(true);
			}
			break;
		case R.id.rl_vibrate:
			// Vibrate uses the same pattern as sound: flip the icons, write chatOptions, push it
			// to EMChatManager, then save the value through the model.
			if(vibrateOnIcon.getVisibility() == View.VISIBLE){
				vibrateOnIcon.setVisibility(View.INVISIBLE);
				vibrateOffIcon.setVisibility(View.VISIBLE);
				chatOptions.setNoticedByVibrate(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgVibrate(false);
			}else{
				vibrateOnIcon.setVisibility(View.VISIBLE);
				vibrateOffIcon.setVisibility(View.INVISIBLE);
				chatOptions.setNoticedByVibrate(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgVibrate(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * No request in this class passes the activity as a listener, so these three callbacks have
	 * nothing to handle.
	 */
	@Override
	public void serviceCallback(ActionTypes actionType, int progress, Object data) {

	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object responeObj, Object cacheObj) {
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object data, int errorCode) {
	}

}
