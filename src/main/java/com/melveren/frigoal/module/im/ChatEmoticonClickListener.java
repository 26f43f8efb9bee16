/*
 * Handles taps on emoticon grid items in ChatActivity, but only while keyboardModeButton is not
 * visible. An ordinary item appends its smiley text to the input box. The delete item removes
 * either the whole emoticon token or the single character just before the cursor.
 */
package com.melveren.frigoal.module.im;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.component.utils.SmileUtils;
import com.melveren.frigoal.module.im.adapter.ImageNameAdapter;

import java.lang.reflect.Field;

final class ChatEmoticonClickListener implements AdapterView.OnItemClickListener {
	
	final ChatActivity activity;
	
	private final ImageNameAdapter adapter;

	ChatEmoticonClickListener(ChatActivity activity, ImageNameAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String emoticon = adapter.getItem(position);
		try {
			// Items are handled only while keyboardModeButton is not visible.
			if (activity.keyboardModeButton.getVisibility() != View.VISIBLE) {
				if (emoticon != "delete_expression") { // 添加图片
					// The item name is looked up by reflection as a public static field of
					// SmileUtils. That field's string is rendered into smiley text. A name with no
					// such field throws, and the tap then does nothing.
					Field field = Class.forName("com.easemob.component.utils.SmileUtils").getField(emoticon);
					activity.inputEditText.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
				} else { // 删除图片
					if (!TextUtils.isEmpty(activity.inputEditText.getText())) {
						int selectionStart = activity.inputEditText.getSelectionStart();// 获取光标的位置
						if (selectionStart > 0) {
							String body = activity.inputEditText.getText().toString();
							String tempStr = body.substring(0, selectionStart);
							int i = tempStr.lastIndexOf("[");// 获取最后一个表情图片的位置
							if (i != -1) {
								// Example: with the text "ab[x]" and the cursor at 5, i is 2 and
								// cs is "[x]". If SmileUtils knows that key, characters 2 to 5 go.
								// Otherwise only the character at 4 goes.
								CharSequence cs = tempStr.substring(i, selectionStart);
								if (SmileUtils.containsKey(cs.toString())) {
									activity.inputEditText.getEditableText().delete(i, selectionStart);
								} else {
									activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
								}
							} else {
								activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
}
