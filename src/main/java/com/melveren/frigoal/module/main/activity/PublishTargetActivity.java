/*
 * Collects a target's text, an optional picture, a chosen duration and an optional deposit, checks
 * them, and hands them to an upload callback. Clicks are routed through onClick: the deposit
 * button validates the amount before calling publishTarget(0), and the publish button calls
 * publishTarget(1) directly. publishTarget uploads the picture first when imagePath is set, and
 * otherwise feeds the callback an empty QiniuBackBean, so both paths continue from the same
 * callback. The ServiceListener methods handle the PUBLISH_TASK_TARGET outcome, closing the
 * loading dialog and opening a payment or invite screen. A non-zero target id in targetCache makes
 * leaving ask for confirmation.
 */
package com.melveren.frigoal.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.ActionSheet;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.ChoiceDialog;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.melveren.frigoal.common.bean.QiniuBackBean;
import com.melveren.frigoal.component.upload.ImageUploader;
import com.melveren.frigoal.imagechooser.ImageChooserHelper;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.common.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;

public class PublishTargetActivity extends BaseActivity implements
		OnTouchListener, ImageChooserListener, ServiceListener {

	private TextView cancelView, headerTitle;
	/**
	 * Set to 0 by startPublish and 1 by startEdit; initData only treats 1 specially.
	 */
	int publishType;
	/**
	 * Holds the targetId passed to startEdit, or 0 when the extra is absent.
	 */
	long activeId;
	String tag;
	private final int typeOne = 1;
	private final int typeTwo = 2;
	private LinearLayout helpLayout, pickerLayout;
	EditText contentInput, depositInput;
	Picasso picasso;
	ImageView pictureView;
	TextView durationText;
	private Button publishButton, depositButton;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	String remark = "";
	/**
	 * Its stored target id decides whether back asks before leaving; a publish without deposit
	 * resets it to 0.
	 */
	PreferenceStore targetCache = new PreferenceStore();
	private InputMethodManager inputMethodManager;

	/**
	 * Sends type 0, so initData sets no hint and activeId and tag keep their defaults of 0 and
	 * null.
	 */
	public static void startPublish(Activity activity, int superId) {
		Intent i = new Intent(activity, PublishTargetActivity.class);
		i.putExtra("type", 0);
		activity.startActivity(i);
	}

	/**
	 * Type 1 makes initData show the tag wrapped in hashes, e.g. tag "run" becomes the hint
	 * "#run#".
	 */
	public static void startEdit(Activity activity, int superActiveId,
			long targetId, String tag) {
		Intent intent = new Intent(activity, PublishTargetActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("activeId", targetId);
		intent.putExtra("tag", tag);
		activity.startActivity(intent);
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_publish_target);
		picasso = Picasso.with(this);
		imageChooser = new ImageChooserHelper(this);
		imageChooser.setImageChooserListener(this);
		// Restores chooser state kept by onSaveInstanceState, so a pick that is still pending
		// survives recreation of the activity.
		imageChooser.onRestoreInstanceState(savedState);
	}

	@Override
	public final void initViews() {
		publishType = getIntent().getIntExtra("type", 0);
		activeId = getIntent().getLongExtra("activeId", 0);
		tag = getIntent().getStringExtra("tag");
		cancelView = (TextView) findViewById(R.id.headerbar_back);
		cancelView.setOnClickListener(this);
		headerTitle = (TextView) findViewById(R.id.headerbar_title);
		headerTitle.setText(R.string.publish_target);
		// Any touch on the root layout hides the keyboard through onTouch.
		findViewById(R.id.publish_layout).setOnTouchListener(this);
		helpLayout = (LinearLayout) findViewById(R.id.ll_hint);
		contentInput = (EditText) findViewById(R.id.et_content);
		pictureView = (ImageView) findViewById(R.id.iv_picker);
		pickerLayout = (LinearLayout) findViewById(R.id.ll_picker);
		durationText = (TextView) findViewById(R.id.tv_deadline);
		depositInput = (EditText) findViewById(R.id.et_deposit);
		depositButton = (Button) findViewById(R.id.btn_deposit);
		publishButton = (Button) findViewById(R.id.btn_publish);
		publishButton.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		depositButton.setOnClickListener(this);
		pickerLayout.setOnClickListener(this);
		pictureView.setOnClickListener(this);
	}

	@Override
	public final void initData() {
		if (publishType == 1) {
			contentInput.setHint("#" + tag + "#");
		}
	}

	ImageChooserHelper imageChooser;
	String imagePath;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headerbar_back:
			// The keyboard is hidden first so it does not stay over the dialog or the previous
			// screen.
			inputMethodManager = (InputMethodManager) contentInput.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					contentInput.getWindowToken(), 0);
			if (targetCache.getTargetId() != 0) {
				ConfirmDialogBuilder mConfirmDialogBuilder = new ConfirmDialogBuilder(
						this);
				mConfirmDialogBuilder.setMessage("退出此次编辑?");
				mConfirmDialogBuilder.setPositiveButton(R.string.cancel,
						new PublishCancelListener(this));
				mConfirmDialogBuilder.setNegativeButton(R.string.exit,
						new PublishExitListener(this));
				mConfirmDialogBuilder.show();
			} else {
				targetCache.setTargetId(0);
				finish();
			}
			break;
		case R.id.ll_hint:
			ActivityUtils.onEvent(this, 1016);
			startActivity(new Intent(this, AboutSuperMoneyTipsActivity.class));
			break;
		case R.id.ll_picker:
			ActionSheet actionSheet = new ActionSheet(this);
			actionSheet.setOnPickListener(new PublishDeadlineListener(this));
			actionSheet.show();
			break;
		case R.id.iv_picker:
			ActivityUtils.onEvent(this, 1015);
			// LinkedHashMap keeps insertion order, so the album option is listed before the camera
			// option; the values 2 and 1 are what PublishPickerListener receives.
			LinkedHashMap<String, Integer> chooiceMap = new LinkedHashMap<String, Integer>();
			chooiceMap.put("从相册选择", 2);
			chooiceMap.put("拍照", 1);
			ChoiceDialog dialog = new ChoiceDialog(this);
			dialog.setChoices(chooiceMap, new PublishPickerListener(this));
			dialog.show();
			break;
		case R.id.btn_deposit:
			// parseDouble falls back to -1 for unparseable text, so "abc" is rejected like "0.5";
			// "200" passes and the target is published with payType 0.
			if (TextUtils.isEmpty(depositInput.getText().toString())) {
				ToastUtils.show("押金范围：1-100000元，请输入");
				break;
			} else if (!TextUtils.isEmpty(depositInput.getText().toString())
					&& (StringUtils.parseDouble(depositInput.getText().toString(), -1) < 1
							|| StringUtils.parseDouble(depositInput.getText().toString(), -1) > 100000)) {
				ToastUtils.show("押金范围：1-100000元，请重新输入");
				break;
			}
			ActivityUtils.onEvent(this, 1003);
			publishTarget(0);
			break;
		case R.id.btn_publish:
			ActivityUtils.onEvent(this, 1017);
			publishTarget(1);
			break;
		}
	}


	/**
	 * payType is 0 from the deposit button and 1 from the publish button, and is handed unchanged
	 * to PublishUploadCallback. The passCheck flag makes only the first failing check show a
	 * toast.
	 */
	private void publishTarget(int payType) {
		boolean passCheck = true;
		// Content must be 1 to 300 characters; a 301-character text fails here.
		if (TextUtils.isEmpty(contentInput.getText().toString())
				|| (contentInput.getText().toString().length() > 300)) {
			ToastUtils.show(R.string.remind_input_target, ToastStatus.ERROR);
			passCheck = false;
		}
		if (passCheck
				&& TextUtils.isEmpty(durationText.getText().toString())) {
			ToastUtils.show("请选择持续时长");
			passCheck = false;
		}
		if (passCheck) {
			showLoadingDialog("正在提交你发布的目标...");
			PublishUploadCallback uploadCallback = new PublishUploadCallback(this, payType);
			// The picture is uploaded first and the callback continues once the upload finishes.
			if (!TextUtils.isEmpty(imagePath)) {
				new ImageUploader(this).uploadFile(0, "pic", null, imagePath, uploadCallback);
			} else {
				// With no picture the callback runs at once with an empty result, so the publish
				// path is the same either way.
				uploadCallback.onSuccess(new QiniuBackBean());
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
		// Returning false leaves the touch unconsumed, so normal touch handling still runs after
		// the keyboard is hidden.
		return false;
	}

	@Override
	public void onImageChosen(ChosenImage image) {
		if (image == null) {
			return;
		}
		// This path is used later by publishTarget for the upload and is passed on to the payment
		// screen.
		imagePath = image.getFilePathOriginal();
		// Loading the picture is posted to the UI thread, so the view is updated there whatever
		// thread delivers this callback.
		runOnUiThread(new PublishImageLoader(this));
	}

	@Override
	public void onError(String reason) {
		ToastUtils.show(reason, ToastStatus.ERROR);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chooser needs the result of the gallery or camera intent it started in order to
		// produce onImageChosen.
		imageChooser.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the chooser's pending state alongside the activity state, for restoration in
		// initLayout.
		imageChooser.onSaveInstanceState(outState);
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int code, Object responseObj) {
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object responseObj, int errorCode) {
		dismissDialog();
		// When handleErrorCode returns false, handling stops here with no toast.
		if (!handleErrorCode(errorCode)) {
			return;
		}
		if (actionType == ActionTypes.PUBLISH_TASK_TARGET) {
			ToastUtils.show(responseObj, ToastStatus.ERROR);
		}
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object responseParams, Object resultObj) {
		if (actionType == ActionTypes.PUBLISH_TASK_TARGET) {
			dismissDialog();
			// The content is trimmed but the deposit text is passed as typed.
			String content = contentInput.getText().toString().trim();
			String money = depositInput.getText().toString();
			// A typed deposit leads to the payment screen, which gets the content, the amount, the
			// result as a string and the picture path. Without one, the cached target id is
			// cleared and the invite screen opens.
			if (!TextUtils.isEmpty(money)) {
				PayTargetMoneyActivity.start(this, content, money, String.valueOf(resultObj), imagePath);
			} else {
				targetCache.setTargetId(0L);
				InvateFriendActivity.start(this, String.valueOf(resultObj), content, money, "main");
			}
			// This screen closes in both cases, so back from the next screen does not return to
			// the filled form.
			finish();
		}
	}
}
