/*
 * Works as a context menu for a chat message. The "type" extra picks the layout: one for text and
 * one for images, each matched against an EMMessage.Type ordinal. If the type matches neither, no
 * content view is set. Each action method returns its own result code together with the "position"
 * extra and then closes. A touch that reaches the activity itself closes it with no result set.
 */
package com.melveren.frigoal.module.im;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;

/**
 * contextmenu
 * 
 */
public class ContextMenu extends BaseActivity {

	private int position;

	@Override
	public final void initLayout() {
		EMMessage.Type.TXT.ordinal();
		int type = getIntent().getIntExtra("type", -1);
		// view item
		if (type == EMMessage.Type.TXT.ordinal()) {
			setContentView(R.layout.context_menu_for_text);
		} else if (type == EMMessage.Type.IMAGE.ordinal()) {
			setContentView(R.layout.context_menu_for_image);
		}
		position = getIntent().getIntExtra("position", -1);
	}
	
	@Override
	public final void initViews() {
		
	}

	@Override
	public final void initData() {
		
	}
	
	public void copy(View view) {
		// Result codes 1, 2, 3, 4, 5 and 6 tell the caller which action was chosen; position is
		// echoed back, or -1 when it was absent.
		setResult(ChatActivity.RESULT_CODE_COPY, new Intent().putExtra("position", position));
		finish();
	}

	public void delete(View view) {
		setResult(ChatActivity.RESULT_CODE_DELETE, new Intent().putExtra("position", position));
		finish();
	}

	public void forward(View view) {
		setResult(ChatActivity.RESULT_CODE_FORWARD, new Intent().putExtra("position", position));
		finish();
	}

	public void open(View view) {
		setResult(4, new Intent().putExtra("position", position));
		finish();
	}
	
	public void download(View view) {
		setResult(5, new Intent().putExtra("position", position));
		finish();
	}
	
	public void toCloud(View view) {
		setResult(6, new Intent().putExtra("position", position));
		finish();
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity rather than a menu item closes the menu without a
		// result, so the caller gets no position back.
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		
	}
}
