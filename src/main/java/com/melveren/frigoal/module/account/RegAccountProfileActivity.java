/*
 * Collects the nickname, gender and optional avatar that finish a phone registration, then
 * registers through the user service and, on success, logs in to chat and opens the main screen.
 * Tapping the avatar offers camera or gallery; the picked image goes through a square crop, and
 * onActivityResult keeps the cropped bitmap in avatarBitmap. Submitting without an avatar calls
 * register directly. With an avatar, the bitmap is uploaded first and RegAccountUploadCallback
 * receives the result. The skip action registers with a default nickname. serviceSuccess and
 * serviceFailure close the loading dialog that each register call opens.
 */
package com.melveren.frigoal.module.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.ChoiceDialog;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.component.upload.ImageUploader;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

public class RegAccountProfileActivity extends BaseActivity implements ServiceListener {

  EditText nickNameInput;
  RadioButton radioOption;
  private RadioGroup optionGroup;
  XCRoundImageView avatarImage;
  private TextView skipLabel;
  private TextView sendCodeText;
  private Button submitButton;

  private final int requestGallery = 0x02;
  private final int requestCamera = 0x01;
  private Uri cameraImageUri;
  /**
   * Supplies the phone number, verification code and password used by every register call here.
   */
  PreferenceStore registrationInfo = new PreferenceStore() ;
  /**
   * Stays null until a crop finishes. Whether it is null decides between a direct register and an
   * upload on submit, and it is recycled after a successful registration.
   */
  Bitmap avatarBitmap = null ;

  /** Returns an error message when no nickname has been entered, otherwise null. */
  String checkNickName() {
    return TextUtils.isEmpty(nickNameInput.getText().toString()) ? getString(R.string.nickname_not_null) : null;
  }

  @Override
  public final void initLayout() {
    this.setContentView(R.layout.activity_reg_account_profile);
  }

  @Override
  public final void initViews() {
    nickNameInput = (EditText)this.findViewById(R.id.nick_name);
    radioOption = (RadioButton)this.findViewById(R.id.man_rb);
    avatarImage = (XCRoundImageView)this.findViewById(R.id.avatar_img);
    submitButton = (Button)this.findViewById(R.id.submit_button);
    optionGroup = (RadioGroup)this.findViewById(R.id.option_group);
    skipLabel = (TextView)this.findViewById(R.id.left_text);
    skipLabel.setText(R.string.skip);
    sendCodeText = (TextView)this.findViewById(R.id.right_text);
    sendCodeText.setText(R.string.resend);
    sendCodeText.setTextColor(getResources().getColor(R.color.WhiteColor));
    sendCodeText.setVisibility(View.VISIBLE);
    sendCodeText.setOnClickListener(this);
    this.findViewById(R.id.top_left_layout).setOnClickListener(this);
    submitButton.setOnClickListener(this);
    avatarImage.setOnClickListener(this);

    optionGroup.setOnCheckedChangeListener(new RegAccountAvatarChangeListener(this));
  }

  @Override
  public final void initData() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // 3: cropped image is ready
      if (requestCode == 3) {
        // cameraImageUri was set to the crop output file just before the crop was started, so this
        // reads the cropped picture, not the original.
        try (InputStream in = getContentResolver().openInputStream(cameraImageUri)) {
          avatarBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException ex) {
          ex.printStackTrace();
        }
        // If decoding failed, avatarBitmap keeps its previous value, which may be null.
        avatarImage.setImageBitmap(avatarBitmap);
      // 4: picture picked or taken, start cropping it
      } else if (requestCode == 4) {
        Uri uri;
        // A camera capture that writes to a file can return no intent data, so the file name saved
        // under "tempName" in the "temp" preferences is resolved inside StorageManager.imageDir.
        if (data != null) {
          uri = data.getData();
        } else {
          SharedPreferences sp = this.getSharedPreferences("temp", MODE_PRIVATE);
          String temp = sp.getString("tempName", "");
          File f = new File(StorageManager.imageDir, temp);
            uri=Uri.fromFile(f);
        }
        Uri photoUri = uri;
        Intent cutIntent = new Intent("com.android.camera.action.CROP");//裁剪
        cutIntent.setDataAndType(photoUri, "image/*");
        cutIntent.putExtra("crop", "true");
        // A 1:1 aspect with a 500x500 output gives a square avatar whatever the source size.
        cutIntent.putExtra("aspectX", 1);
        cutIntent.putExtra("aspectY", 1);
        cutIntent.putExtra("outputX", 500);
        cutIntent.putExtra("outputY", 500);
        cutIntent.putExtra("outputFormat", "JPEG");
        cutIntent.putExtra("noFaceDetection", true);
        cutIntent.putExtra("scale", true);
        cutIntent.putExtra("scaleUpIfNeeded", true);
        // Result code 3 is handled above and decodes this same file.
        cameraImageUri = Uri.parse("file:///" + StorageManager.imageDir + "/" + "small.jpg" );
        cutIntent.putExtra(MediaStore.EXTRA_OUTPUT,cameraImageUri );
        startActivityForResult(cutIntent, 3);
      }
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.top_left_layout:
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        InputMethodManager imm = (InputMethodManager)nickNameInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nickNameInput.getWindowToken(), 0);
        finish();
        break;
      case R.id.right_text:
        ActivityUtils.onEvent(RegAccountProfileActivity.this, 3);
        showLoadingDialogRes(R.string.waiting_get);
        // Registers with gender 0 and a default nickname: the prefix plus characters 7 to 10 of
        // the phone number, so "13812345678" gives the prefix followed by "5678". The phone number
        // needs at least 11 characters.
        appLogic.getContactManager().getUserService().register(registrationInfo.getPhoneNumber(), registrationInfo.getCode(), getString(R.string.default_nickname_prefix) + registrationInfo.getPhoneNumber().substring(7, 11),
          0, null, Md5Utils.md5(registrationInfo.getPwd()), null, this);
        break;
      case R.id.submit_button:
        ActivityUtils.onEvent(RegAccountProfileActivity.this, 4);
        // The nickname is checked only on this no-avatar path; the upload branch below does not
        // check it.
        if (null == avatarBitmap) {
          if (TextUtils.isEmpty(nickNameInput.getText().toString())) {
            ToastUtils.show(R.string.please_input_nickname, ToastUtils.ToastStatus.OK);
          } else {
            showLoadingDialogRes(R.string.waiting_get);
            appLogic.getContactManager().getUserService().register(registrationInfo.getPhoneNumber(), registrationInfo.getCode(), nickNameInput.getText().toString(),
              radioOption.isChecked() ? 0 : 1, null, Md5Utils.md5(registrationInfo.getPwd()), null, this);
          }
        } else {
          ImageUploader iu  = new ImageUploader(RegAccountProfileActivity.this);
          iu.uploadBitmap(0, "headImg", null,avatarBitmap   ,new RegAccountUploadCallback(this));
        }
        break;
      case R.id.avatar_img:
        // A LinkedHashMap keeps insertion order, so camera is listed before gallery; each label
        // maps to the request code the chooser passes to its listener.
        LinkedHashMap<String, Integer> linkedHashMap = new LinkedHashMap<String, Integer>() ;
        linkedHashMap.put(getString(R.string.camera),requestCamera);
        linkedHashMap.put(getString(R.string.gallery),requestGallery);
        ChoiceDialog cp = new ChoiceDialog(this);
        cp.setChoices(linkedHashMap, new RegAccountPhotoSourceListener(this));
        cp.show();
        break;
      default:
        break;
    }
  }

  @Override
  public void serviceCallback(ServiceListener.ActionTypes actionTypes, int jsontag, Object returnObj) {

  }

  @Override
  public void serviceSuccess(ServiceListener.ActionTypes actionTypes, Object retObject, Object reqObject) {
    switch (actionTypes){
      case REGISTER:
        dismissDialog();
        // The view's drawable is cleared before recycling, so the view never draws a recycled
        // bitmap. The isRecycled check prevents recycling it twice.
        if(null!=avatarBitmap && !avatarBitmap.isRecycled()){
          avatarImage.setImageDrawable(null);
          avatarBitmap.recycle();
        }
        VvliApplication.currentUser = "vvli__"+getLoginUser().getMemberId();
        // The chat login runs asynchronously through RegAccountChatCallback. MainActivity is
        // started right away without waiting for that login.
        EMChatManager.getInstance().login(      "vvli__" + getLoginUser().getMemberId(),"CHAT_PASSWORD_PLACEHOLDER" , new RegAccountChatCallback(this));
        startActivity(new Intent(this,MainActivity.class));
        finish();
        break;
    }
  }

  @Override
  public void serviceFailure(ServiceListener.ActionTypes actionTypes, Object exceptionObj, int jsontag) {
    switch (actionTypes){
      case REGISTER:
        dismissDialog();
        // The failure object is passed straight to the toast, and the screen stays open so the
        // user can retry.
        ToastUtils.show(exceptionObj);
        break;
    }
  }
}
