package com.melveren.frigoal.module.im;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.cloud.HttpFileManager;
import com.melveren.frigoal.R;
import com.melveren.frigoal.logic.StorageManager;

import java.io.File;
import java.util.HashMap;

/**
 * 下载并显示大图。Extras: "localUrl" (a file on the device) or "remotepath".
 */
public class ShowBigImage extends Activity {

	String localFilePath;
	ProgressDialog progressDialog;
	private ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		image = (ImageView) findViewById(R.id.image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String local = getIntent().getStringExtra("localUrl");
		String remotePath = getIntent().getStringExtra("remotepath");
		if (local != null && new File(local).exists()) {
			localFilePath = local;
			showImage();
		} else if (remotePath != null) {
			File dir = new File(StorageManager.imageDir);
			dir.mkdirs();
			localFilePath = new File(dir, "big_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
			String prefix = getString(R.string.Download_the_pictures);
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(prefix);
			progressDialog.show();
			HttpFileManager manager = new HttpFileManager(this, null);
			new Thread(new ImageDownloadRunnable(this, manager, remotePath, new HashMap<String, String>(),
					new ImageDownloadHolder(this, prefix))).start();
		} else {
			image.setImageResource(R.drawable.default_pic);
		}
	}

	void showImage() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		Bitmap bitmap = BitmapFactory.decodeFile(localFilePath);
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		} else {
			image.setImageResource(R.drawable.default_pic);
		}
	}

	void showError() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		new File(localFilePath).delete();
		Toast.makeText(this, R.string.Download_the_pictures_failure, Toast.LENGTH_SHORT).show();
		image.setImageResource(R.drawable.default_pic);
	}
}
