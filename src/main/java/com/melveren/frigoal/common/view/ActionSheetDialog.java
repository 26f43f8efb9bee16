package com.melveren.frigoal.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.logic.ShareCallback;
import com.melveren.frigoal.logic.ShareManager;

public final class ActionSheetDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private String content;
	private String footer;
	private String title;
	private Object tag;
	private ShareManager actionHandler;
	private ShareCallback callback;

	public ActionSheetDialog(Context context, String title, String content, String footer, Object obj, ShareCallback callback) {
		super(context, R.style.MyShareDialog);
		this.setCanceledOnTouchOutside(false);
		this.context = context;
		this.title = title;
		this.content = content;
		this.footer = footer;
		this.tag = obj;

		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.action_share, null);

		this.callback = callback;
		view.findViewById(R.id.tv_Friend).setOnClickListener(this);
		view.findViewById(R.id.tv_WeChat).setOnClickListener(this);
		view.findViewById(R.id.tv_QQFriend).setOnClickListener(this);
		view.findViewById(R.id.tv_QZone).setOnClickListener(this);
		view.findViewById(R.id.tv_Sina).setOnClickListener(this);
		view.findViewById(R.id.tv_Cancel).setOnClickListener(this);

		actionHandler = ShareManager.getInstance().init((Activity) this.context, callback);
		// 设置弹窗的布局和大小样式
		setContentView(view, new ViewGroup.LayoutParams(CommonUtils.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.MyCustomDialog_Animation_Up);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = CommonUtils.screenWidth;
		window.setAttributes(params);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_Friend:
			if (actionHandler != null)
				actionHandler.shareWeixin(title, content, footer, tag, callback);
			dismiss();
			break;
		case R.id.tv_WeChat:
			if (actionHandler != null)
				actionHandler.shareWeixinCircle(content, content, footer, tag, callback);
			dismiss();
			break;
		case R.id.tv_QQFriend:
			if (actionHandler != null)
				actionHandler.shareQQ(title, content, footer, tag);
			dismiss();
			break;
		case R.id.tv_QZone:
			if (actionHandler != null)
				actionHandler.shareQZone(title, content, footer, tag);
			dismiss();
			break;
		case R.id.tv_Sina:
			if (actionHandler != null)
				actionHandler.shareSina(content, footer, tag);
			dismiss();
			break;
		case R.id.tv_Cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

}
