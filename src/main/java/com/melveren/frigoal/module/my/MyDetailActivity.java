/*
 * Shows the signed-in user's profile (avatar, nickname, signature, constellation, sex) and sends
 * each row tap to an edit screen or a picker dialog. initData re-reads the login user and fills
 * the views; it runs on every onResume, on onFinish and after a successful profile update, so
 * edits made elsewhere show up on return. Avatar changes go through two onActivityResult steps:
 * request code 4 brings in a source image and launches a crop, and request code 3 decodes the
 * cropped file and uploads it. The imageUri field links those two steps: it is set before the crop
 * starts and read when the crop returns.
 */
package com.melveren.frigoal.module.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.view.ChoiceDialog;
import com.melveren.frigoal.common.view.ListPickerDialog;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.component.upload.ImageUploader;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.callback.FinishCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

public class MyDetailActivity extends BaseActivity implements FinishCallback, ServiceListener {

    private TextView backButton;
    private TextView titleText;

    private LinearLayout sexRow;
    private LinearLayout nickNameRow;
    private LinearLayout avatarRow;
    private LinearLayout signRow;
    private LinearLayout constellationRow;

    private TextView nameText;
    private TextView sexText;
    TextView constellationText;
    private TextView signText;

    private XCRoundImageView avatarView;

    private Picasso picasso;

    // 拍照
    private final int cameraOption = 1;
    // 图片
    private final int albumOption = 2;

    /**
     * Target file for the crop output; it is set just before the crop intent is launched and
     * opened again when request code 3 returns.
     */
    private Uri imageUri;

    /**
     * Cropped avatar decoded for preview and upload; it stays null if decoding fails and is
     * recycled after a successful member update.
     */
    private Bitmap avatarBitmap = null;

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_myinfo);

        // Registered here and removed in onDestroy; the paired calls keep the activity from
        // staying attached after it is gone.
        appLogic.addLoginListener(this);
        picasso = Picasso.with(this);
    }

    @Override
    public final void initViews() {

        backButton = (TextView) findViewById(R.id.activity_back_button);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("个人信息");

        sexRow = (LinearLayout) findViewById(R.id.mydetail_sex_row);
        nickNameRow = (LinearLayout) findViewById(R.id.mydetail_name_row);
        avatarRow = (LinearLayout) findViewById(R.id.mydetail_avatar_row);
        constellationRow = (LinearLayout) findViewById(R.id.mydetail_constellation_row);
        signRow = (LinearLayout) findViewById(R.id.mydetail_sign_row);

        nameText = (TextView) findViewById(R.id.MyDetailName);
        avatarView = (XCRoundImageView) findViewById(R.id.myAvatar_iv);
        sexText = (TextView) findViewById(R.id.MyDetailSex);
        constellationText = (TextView) findViewById(R.id.MyDetailConstellation);
        signText = (TextView) findViewById(R.id.MyDetailSign);

        sexRow.setOnClickListener(this);
        nickNameRow.setOnClickListener(this);
        avatarRow.setOnClickListener(this);
        constellationRow.setOnClickListener(this);
        signRow.setOnClickListener(this);
    }

    @Override
    public final void initData() {

        // Avatar, name and signature come from the current login user, so calling this again after
        // any change redraws the whole screen.
        AppHelper.loadImageWithMode(getLoginUser().getIcon(), getLoginUser().getSex(), avatarView, picasso);
        nameText.setText(getLoginUser().getName());
        signText.setText(getLoginUser().getSignature());
        // Constellation is stored as a numeric string; when it is empty the previous label is left
        // as is, and any other value must parse as an int for getZodiacName.
        if (!TextUtils.isEmpty(getLoginUser().getConstellation()))
            constellationText.setText(CommonUtils.getZodiacName(Integer.parseInt(getLoginUser().getConstellation())));
        // Only 0 shows the first label; every other value, including unexpected ones, shows the
        // second.
        sexText.setText(getLoginUser().getSex() == 0 ? "男" : "女");
    }

    public void back(View view) {

        finish();
    }


    @Override
    public final void onFinish() {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the avatar stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                // Reads the file the crop wrote to imageUri; on an IOException avatarBitmap keeps
                // its earlier value.
                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                    avatarBitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The preview is set before the null check, so a failed decode clears the view and
                // no upload is started.
                avatarView.setImageBitmap(avatarBitmap);
                if (avatarBitmap != null)
                    new ImageUploader(this).uploadBitmap(0, "headImg", null, avatarBitmap, new AvatarUploadCallback(this));
            } else if (requestCode == 4) {
                // 调用图片裁剪
                Uri uri = null;
                // Picked images come back with a content URI in data; when data is null, the file
                // name saved under "tempName" in the "temp" preferences is resolved inside the
                // image directory.
                if (data != null) {
                    uri = data.getData();
                } else {
                    SharedPreferences imgUri = getSharedPreferences("temp", Context.MODE_PRIVATE);
                    String fileName = imgUri.getString("tempName", "");
                    File baseDir = new File(String.valueOf(StorageManager.imageDir));
                    File file = new File(baseDir, fileName);
                    // Stops without cropping when the stored name resolves outside the image
                    // directory.
                    if (!isInsideDir(baseDir, file))
                        return;
                    uri = Uri.fromFile(file);
                }
                // Crop settings: 1:1 aspect, 500x500 JPEG output, scaled up if smaller; the result
                // comes back under request code 3 and is handled above.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                // crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
                intent.putExtra("crop", "true");
                // aspectX aspectY 是宽高的比例
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                // outputX outputY 是裁剪图片宽高
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("outputFormat", "JPEG");
                intent.putExtra("noFaceDetection", true);
                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                imageUri = Uri.parse("file:///" + StorageManager.imageDir + "/small.jpg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before checking.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling from matching; for example, with base
            // "/img/", the path "/img2/a.jpg" fails the startsWith test but "/img/a.jpg" passes.
            // Any IOException counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {

            case R.id.activity_back_button:
                finish();
                break;
            case R.id.mydetail_name_row:
                // Nickname, sex and signature screens are started without a result code; the
                // changed values appear through the initData call in onResume.
                intent = new Intent(MyDetailActivity.this, UpdateNickNameActivity.class);
                startActivity(intent);
                break;

            case R.id.mydetail_avatar_row:
                // LinkedHashMap keeps insertion order, so the dialog lists the album entry before
                // the camera entry; the values are the option codes passed to the selection
                // listener.
                final LinkedHashMap<String, Integer> choiceMap = new LinkedHashMap<>();
                choiceMap.put("从相册选择", albumOption);
                choiceMap.put("拍照", cameraOption);
                ChoiceDialog choiceDialog = new ChoiceDialog(this);
                choiceDialog.setChoices(choiceMap, new AvatarSourceSelectListener(this));
                choiceDialog.show();
                break;

            case R.id.mydetail_sex_row:
                intent = new Intent(MyDetailActivity.this, UpdateSexActivity.class);
                startActivity(intent);
                break;

            case R.id.mydetail_sign_row:
                intent = new Intent(MyDetailActivity.this, UpdateSignActivity.class);
                startActivity(intent);
                break;

            case R.id.mydetail_constellation_row:
                ListPickerDialog pickerDialog = new ListPickerDialog(this);
                // The chosen zodiac entry is handled by MyDetailPickerListener and not in this
                // method.
                pickerDialog.setData(CommonUtils.getZodiacMap(), new MyDetailPickerListener(this));
                pickerDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        appLogic.removeLoginListener(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        initData();
    }

    @Override
    public void serviceSuccess(ServiceListener.ActionTypes actionType, Object result, Object cacheKey) {
        switch (actionType) {
            case UPDATE_MEMBER_DETAIL:
                dismissDialog();
                initData();
                // Frees the decoded avatar's pixels once the update succeeds; initData has already
                // redrawn the avatar from the login user data.
                if (avatarBitmap != null && !avatarBitmap.isRecycled())
                    avatarBitmap.recycle();
                ToastUtils.show("你的资料已修改");
                break;
            default:
                break;
        }
    }
    @Override
    public void serviceFailure(ActionTypes actionType, Object msg, int errorCode) {
        // Errors that handleErrorCode rejects get no dismissLoading or toast here.
        if (!handleErrorCode(errorCode))
            return;
        // On failure the dialog is closed and the message shown, but the local avatar preview is
        // not rolled back.
        switch (actionType) {
            case UPDATE_MEMBER_DETAIL:
                dismissDialog();
                ToastUtils.show(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; this screen takes no action on this callback.
     */
    @Override
    public void serviceCallback(ActionTypes actionType, int total, Object result) {

    }

}
