/*
 * Pager adapter for the full-screen photo viewer, where the type string picks between two kinds of
 * page. For "provetemp", each list entry is a local file path; it is compressed into a new file
 * ending in "_b.jpg", loaded from there, and its page gets a close button. For other types, each
 * entry is a remote name that is turned into a full URL according to type, and the page's button
 * deletes that URL. Every page closes the viewer on tap, and the helper listeners reach back to
 * photoList and context through package-private fields.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.easemob.component.widget.photoview.PhotoView;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.utils.ImageCompress;
import com.melveren.frigoal.common.utils.ImageCompress.CompressException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

/**
 * 图片pager适配器。远程图片可删除。
 * 
 */
public final class PhotoPagerAdapter extends PagerAdapter {
	List photoList;
	private Picasso picasso;
	private String type;
	Context context;

	/**
	 * 
	 * @param type 本地图像("provetemp"),云端图像 ("user","target","prove"对应头像，目标图像，证明图像)
	 */
	public PhotoPagerAdapter(Context context, List photoList, String type) {
		this.context = context;
		this.photoList = photoList;
		this.type = type;
		picasso = Picasso.with(context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
	}

	@Override
	public int getCount() {
		return photoList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.image_show_view_pager_item, null);
		PhotoView photoView = (PhotoView) view.findViewById(R.id.iv_photo_show_item);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_show_progress);
		ImageView close = (ImageView) view.findViewById(R.id.iv_show_close);
		if ("provetemp".equals(type)) {// 本地
			close.setImageResource(R.drawable.new_monitor_close);
			progressBar.setVisibility(View.GONE);
			File f = new File((String) photoList.get(position));
			// The compressed copy's name keeps the original up to and including its last dot and
			// then adds "_b.jpg", so "pic.png" gives "pic._b.jpg"; a name without a dot is kept
			// whole.
			StringBuilder sb = new StringBuilder(f.getAbsolutePath().length() + 16);
			sb.append(f.getParentFile().getAbsolutePath());
			String fileName = f.getName();
			int lastDotIndex = fileName.lastIndexOf('.');
			if (lastDotIndex != -1) fileName = fileName.substring(0, lastDotIndex + 1);
			sb.append(fileName).append("_b.jpg");
			File outputFile = new File(sb.toString());
			try {
				// Compression errors are only printed, and loading still goes ahead with the
				// output path.
				ImageCompress.compressImage((String) photoList.get(position), outputFile.getAbsolutePath(), 480, 800);
			} catch (CompressException e) {
				e.printStackTrace();
			}
			RequestCreator rc = picasso.load(outputFile);
			rc.noFade();
			rc.into(photoView, new LocalImageCallback(this, progressBar));
			close.setOnClickListener(new CloseOnClickListener(this, position));
		} else {// 网络
			String src;
			close.setImageResource(R.drawable.new_monitor_delete);
			String type = this.type;
			String url = (String) photoList.get(position);
			if ("user".equals(type)) {
				src = "http://user-images.cdn.example/" + url;
			} else if ("target".equals(type)) {
				// 按屏幕宽度缩放
				src = "http://target-images.cdn.example/" + url + "?imageMogr2/auto-orient/thumbnail/" + CommonUtils.screenWidth + "x";
			} else if ("prove".equals(type)) {
				src = "http://prove-images.cdn.example/" + url + "?imageMogr2/auto-orient/thumbnail/!85p";
			} else {
				// An unrecognised type leaves the source empty.
				src = "";
			}

			RequestCreator rc = picasso.load(src);
			rc.noFade();
			rc.into(photoView, new RemoteImageCallback(this, progressBar));

			// The delete button receives this composed URL rather than the raw list entry.
			close.setOnClickListener(new ImageDeleteClickListener(this, src));
		}
		photoView.setOnPhotoTapListener(new PhotoTapCloseListener(this));
		// The page must be added to the container here, because ViewPager expects instantiateItem
		// to do it.
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
}
