/*
 * Queues local image paths and uploads them to Qiniu one at a time, first getting an upload token
 * from the user service when one is needed. uploadFiles fills the queue and calls uploadNext,
 * which polls one path and either requests a token (the reply arrives in serviceSuccess) or
 * uploads at once with the cached token. After each file, QiniuUploadCallback clears the uploading
 * flag, appends the file's key to keyBuffer and calls uploadNext again. When the queue is empty,
 * the listener gets the last bean. The uploading flag keeps a second file from starting while one
 * is in flight.
 */
package com.melveren.frigoal.component.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.QiniuBackBean;
import com.melveren.frigoal.common.utils.FileUtils;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.component.upload.transfer.QiniuUploader;
import com.melveren.frigoal.component.upload.transfer.UploadOptions;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 上传图片
 * 
 */
public class ImageUploader implements ServiceListener {
	
	
	private Context context;	
	/**业务管理器*/
	private LogicManager logicManager;
	final String TAG = ImageUploader.class.getSimpleName();

	UploadCallback listener;

	/**是否正在上传*/
	boolean uploading;
	/**上传队列*/
	private LinkedList pendingPaths;
	/**当前上传的图片*/
	private String currentPath;
	

	/**七牛图片返回名称*/
	StringBuffer keyBuffer ;
	
	private String uploadToken;
	
	private String type;
	
	private String basePath;
	
	/**
	 * 构造方法
	 * @param context
	 */
	public ImageUploader(Context context) {
		
		this.context = context;
		
		/**业务管理器*/
		this.logicManager = LogicManager.getInstance();
		
		/**存储上传图片队列*/
		pendingPaths = new LinkedList();
		
		/**存储七牛返回文件名称*/
		keyBuffer = new StringBuffer();
		
		uploadToken = "";
	}
	
	/**
	 * 上传队列中的下一张图片，队列为空时回调上传结果
	 * 
	 * @param uploadReturn 上一张图片的上传结果
	 */
	final void uploadNext(QiniuBackBean uploadReturn) {
		// While a file is in flight this call does nothing, and the upload callback calls it again
		// once that file finishes.
		if (!this.uploading) {
			if (!this.pendingPaths.isEmpty()) {

				this.uploading = true;
				this.currentPath = ((String) this.pendingPaths.poll());
				
				LogUtils.log();
				
				// Head images request a new token for every file, while pictures reuse the token
				// cached in uploadToken after the first request of a batch.
				if(type=="headImg"){
					logicManager.getContactManager().getUserService().requestHeadImgToken("jpg",1,this);
				}else if(type=="pic" ){
					if(TextUtils.isEmpty(uploadToken)){
						logicManager.getContactManager().getUserService().requestPicToken("jpg",basePath,this);
					}else{
						uploadToQiniu(currentPath, null, uploadToken);
					}

				}

				
				
			} else {

				// The batch result is reported, and the token and collected keys are cleared, only
				// when a listener is set.
				if (listener != null) {
					
					/**上传图片结束,移除本地对全局变量的引用*/
					uploadToken = null;
					keyBuffer.setLength(0);
					listener.onSuccess(uploadReturn);
					return;
				}
			}
		}
	}
	
	
	
	/**
	 * 根据token上传图片到七牛云
	 * 
	 * @param localFilePath path	本地地址
	 * @param key			未使用
	 * @param uploadToken	token
	 */
	private void uploadToQiniu(String localFilePath,String key,String uploadToken){
		
		UploadOptions opts = new UploadOptions();
		opts.params = new HashMap<>();
		
		QiniuUploader.upload(uploadToken, null, new File(localFilePath), opts, new QiniuUploadCallback(this));
		
	}
	
	
	
	/**
	 * 上传图片
	 * 
	 * @param localFilePath 本地文件路径
	 */
	public final void uploadFile(int fileFrom, String thumbs, String config, String localFilePath, UploadCallback callback) {
		List<String> paths = new ArrayList<String>();
		paths.add(localFilePath);
		uploadFiles(thumbs,config,paths, callback);		
	}
	
	
	
	public final void uploadFiles(String thumbs, String config,
			List<String> localPaths, UploadCallback callback) {
		if(localPaths!=null){

			this.type = thumbs;
			this.basePath = config;
			
			this.listener = callback;
			for (String path : localPaths) {
				
				// Each path is resolved against config before it is queued, so the queue holds
				// upload paths rather than the caller's paths.
				String mDirPath = FileUtils.getUploadFilePath(config, path);
				pendingPaths.add(mDirPath);
			}
			
			uploadNext(null);
		}

	}
	
	
	
	
	/***
	 * 上传图片
	 * 
	 * @param fileFrom
	 * @param thumbs
	 * @param config
	 * @param localBitmap
	 * @param callback
	 * @return
	 */
	public final String uploadBitmap(int fileFrom, String thumbs,
			String config, Bitmap localBitmap, UploadCallback callback) {
		String localPath = null;

		if (localBitmap != null) {

			// The bitmap is saved to a new local file first, and that path is returned whether or
			// not the upload later succeeds; a null bitmap returns null and uploads nothing.
			String str = FileUtils.createImageFilePath(null);

			localPath = str;
			FileUtils.saveBitmap(localBitmap, localPath);

			uploadFile(0, thumbs, null, localPath, callback);
		}

		return localPath;

	}
	
	
	
	/**
	 * 取消上传
	 */
	public void cancel()
	{
		
	}
	

	@Override
	public void serviceCallback(ActionTypes actionType, int returnCode,
			Object bean) {
		
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object bean,
			int errorStatus) {
		// 请求服务出错后的处理
		
		((BaseActivity) context).dismissDialog();
		((BaseActivity) context).handleErrorCode(errorStatus);
		// Resetting the flag lets a later uploadNext start; the path that failed has already been
		// taken off the queue.
		uploading = false;
		if (listener != null) {
			listener.onError();
		}

	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object obj, Object bean) {
		switch (actionType) {

		case UPLOAD_HEADIMG_TOKEN:
		case UPLOAD_PIC_TOKEN:
			// A null token ends the batch with onError, and the paths still queued stay pending.
			if (bean == null) {
				uploading = false;
				if (listener != null) {
					listener.onError();
				}
			} else {
				// The token is cached so that later pictures in the same batch skip the token
				// request.
				uploadToken = bean.toString();
				// 获取token 上传图片
				uploadToQiniu(currentPath, null, uploadToken);
			}
			
			
			break;
		}
	}
	

}
