/*
 * Lets the user pick up to nine proof images for a task target, add a remark of up to 300
 * characters, and upload the images. Picked paths live in imagePaths, always followed by one
 * placeholder entry that acts as the add cell; every change rebuilds a PhotoGridAdapter over that
 * list. Message 100001 on the handler opens a dialog to choose an album or camera source. Results
 * come back through onActivityResult or onImageChosen, and the upload outcome arrives through
 * serviceSuccess or serviceFailure.
 */
package com.melveren.frigoal.module.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ChoiceDialog;
import com.melveren.frigoal.common.view.GrapeGridview;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.imagechooser.ImageChooserHelper;
import com.melveren.frigoal.logic.callback.MessageCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.my.adapter.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UpTargetImageProveActivity extends BaseActivity implements
	android.os.Handler.Callback, ImageChooserListener, MessageCallback ,ServiceListener{

    private static final String TAG = UpTargetImageProveActivity.class.getSimpleName();

    GrapeGridview gridView;
    EditText remarkEdit;
    PhotoGridAdapter adapter;
    ImageChooserHelper imageProveController;
    TaskTarget taskTarget;
    
    private Handler mHandler;
    private final int cameraOption = 1;
    private final int albumOption = 2;
    
    private TextView titleView;
    TextView submitView;

    /**
     * Holds the chosen paths with the placeholder kept as the last element; the placeholder is
     * removed just before upload and added back when a failed upload is accepted by
     * handleErrorCode.
     */
    List<String> imagePaths = new ArrayList<String>();

    /**
     * Passes the target as a serializable extra under "taskTarget", which initViews reads back.
     */
    public static void launch(Activity activity, TaskTarget taskTarget) {
	Intent in = new Intent(activity, UpTargetImageProveActivity.class);
	in.putExtra("taskTarget", taskTarget);
	activity.startActivity(in);
    }

    /**
     * Cleared each time the source dialog opens and set to the last image returned by the chooser.
     */
    private String pendingImagePath;
    private final int pickRequestCode = 3;

    @Override
    public final void initLayout() {
	setContentView(R.layout.up_targetimage_prove);

	// The handler is registered in appLogic's cache under TAG so that it can be looked up there;
	// onDestroy removes that entry again.
	mHandler = new Handler(this);
	appLogic.addChatListener(this);
	appLogic.getCache().put(TAG, mHandler);

	imageProveController = new ImageChooserHelper(this);
	imageProveController.setImageChooserListener(this);
	// Restores the chooser helper's state saved by onSaveInstanceState, so a capture that was
	// started before the activity was recreated can still be delivered.
	imageProveController.onRestoreInstanceState(savedState);

    }

    /**
     * Removes the given path, then rebuilds the grid from the remaining list; a path that is not
     * in the list leaves it unchanged.
     */
    @Override
    public final void onMessage(String paht) {
	imagePaths.remove(paht);
	adapter = new PhotoGridAdapter(this, appLogic);
	adapter.replaceItems(imagePaths);
	gridView.setAdapter(adapter);
    }
    @Override
    public final void initData() {
    }
    @Override
    public final void initViews() {
	taskTarget = (TaskTarget) getIntent().getSerializableExtra("taskTarget");
	titleView = (TextView) findViewById(R.id.common_title);
	submitView = (TextView) findViewById(R.id.common_submit);
	submitView.setVisibility(View.VISIBLE);
	submitView.setText("完成");
	titleView.setText("上传图证");
	submitView.setTextColor(this.getResources().getColor(R.color.color_fontgreen));
	findViewById(R.id.common_back).setOnClickListener(this);
	findViewById(R.id.common_submit).setOnClickListener(this);
	gridView = (GrapeGridview) findViewById(R.id.myGridView);
	
	// placeholder entry shown as the "add photo" cell
	imagePaths.add("2130837752");

	adapter  = new PhotoGridAdapter(this, appLogic);
	adapter.replaceItems(imagePaths);

	gridView.setAdapter(adapter);
	remarkEdit = (EditText) findViewById(R.id.et_intro);
	
    }

    @Override
    public boolean handleMessage(Message msg) {
	switch (msg.what) {
	case 100001:
		pendingImagePath = null;
		// The list includes the placeholder, so a size of 10 means nine real images and no dialog
		// is opened.
		if (imagePaths.size() >= 10){
			ToastUtils.show("一次最多只能上传9张图证");
			return  false;
		}
	    // A LinkedHashMap keeps insertion order, so the album choice is listed before the camera
	    // choice.
	    LinkedHashMap<String, Integer> linkedHashMap = new LinkedHashMap<String, Integer>();
	    linkedHashMap.put("从相册选择", albumOption);
	    linkedHashMap.put("拍照", cameraOption);
	    ChoiceDialog choiceDialog = new ChoiceDialog(this);
	    choiceDialog.setChoices(linkedHashMap, new TargetImageSourceListener(this));
	    choiceDialog.show();
	    break;
	}
	return false;
    }
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for pickRequestCode replaces the selection; any cast or
        // null-extras exception is printed and the list is left as it was.
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            try {
            	  ArrayList<String> dataList = (ArrayList<String>)data.getExtras().getSerializable("dataList");
			       if(dataList != null){
			    	   // The returned list replaces the whole selection, and the placeholder is
			    	   // appended so it stays last.
			    	   imagePaths.clear();
			           imagePaths.addAll(dataList);
			           imagePaths.add("2130837752");
			           adapter = new PhotoGridAdapter(UpTargetImageProveActivity.this, appLogic);
			           adapter.replaceItems(imagePaths);
			           gridView.setAdapter(adapter);
			       }
                } catch (Exception e) {
            	e.printStackTrace();
                }    	 
        }
        // Every result is also forwarded to the chooser helper, which handles its own request
        // codes and calls onImageChosen.
        imageProveController.onActivityResult(requestCode, resultCode, data);
    };
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back:
			InputMethodManager manager = (InputMethodManager) remarkEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);  
            manager.hideSoftInputFromWindow(remarkEdit.getWindowToken(), 0);
			finish();
			break;
		case R.id.common_submit:
			// Disabled to block repeated taps, and re-enabled on each early return and after the
			// upload finishes.
			submitView.setEnabled(false);
			if (remarkEdit.getText().toString() != null && remarkEdit.getText().length() > 300) {
				ToastUtils.show(R.string.insistitem_info, ToastUtils.ToastStatus.OK);
				submitView.setEnabled(true);
				return;
		    }
			
			// A size of 1 means only the placeholder is present, so no image has been chosen.
			if(imagePaths.size() <= 1){
				ToastUtils.show("请选择证明图片");
				submitView.setEnabled(true);
				return;
			}
			showLoadingDialog("正在上传...");
			ActivityUtils.onEvent(UpTargetImageProveActivity.this, 8004);
			com.melveren.frigoal.component.upload.ImageUploader imageUploader = new com.melveren.frigoal.component.upload.ImageUploader(this);
			// drop the trailing "add photo" placeholder before uploading
			imagePaths.remove(imagePaths.size()-1);
			imageUploader.uploadFiles("pic",String.valueOf(3), imagePaths, new TargetImageUploadCallback(this));
			break;
		}
	}
    
    

    @Override
	protected void onDestroy() {
		super.onDestroy();
		imagePaths.clear();
		adapter = null;
		appLogic.removeChatListener(this);
		// The entry is removed only while it still holds this instance's handler, so a handler
		// stored under the same key by another instance is left in place.
		if (appLogic.getCache().get(TAG) == mHandler)
			appLogic.getCache().remove(TAG);
	}

	@Override
	public void onError(String arg0) {
		// The failure callback may arrive off the main thread, so its UI work is posted with
		// runOnUiThread.
		this.runOnUiThread(new TargetImageLoadFailedRunnable(this));
	}



    @Override
    public void serviceCallback(ActionTypes type, int stateCode, Object resultObj) {
	
    }

    @Override
    public void serviceSuccess(ActionTypes type, Object resultObj,
	    Object addition) {
	 // ADD_IMAGE_PROVE has no break and falls through to CLOSE_TARGET, so a successful upload also
	 // finishes the activity.
	 switch (type) {
		case ADD_IMAGE_PROVE:
			dismissDialog();
			submitView.setEnabled(true);
		case CLOSE_TARGET:
		    finish();
		    break;
		default:
		    break;
		}
	
    }

    @Override
    public void serviceFailure(ActionTypes type, Object reasonObj,
	    int errorCode) {
	    // Nothing is hidden, shown or finished unless handleErrorCode accepts the code.
	    if(handleErrorCode(errorCode)){
		switch (type) {
	    	case ADD_IMAGE_PROVE:
		    	dismissDialog();
		    	// Restores the placeholder that onClick removed before uploading, so the add cell
		    	// is shown again.
		    	imagePaths.add("2130837752");
		    	submitView.setEnabled(true);
		    	ToastUtils.show(reasonObj);
				break;
			case CLOSE_TARGET:
			    finish();
			    break;
			default:
			    break;
			}
		    
	    }
    }
    
    @Override
    public void onImageChosen(final ChosenImage image) {
	if (image != null) {
	    pendingImagePath = image.getFilePathOriginal();
	    // Inserting at index 0 keeps the placeholder at the end; for example, [a, placeholder]
	    // becomes [new, a, placeholder].
	    imagePaths.add(0,pendingImagePath);
	    // Posting to the grid view defers the runnable to its message queue on the UI thread.
	    gridView.post(new TargetImageAdapterRunnable(this));
	}
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	// Saves the helper's state so that initLayout can restore it after the activity is recreated.
	imageProveController.onSaveInstanceState(outState);
    }
}
