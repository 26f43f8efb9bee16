package com.easemob.component.widget.photoview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Turns a tap on its ImageView into onPhotoTap, with the tap point given as fractions (0..1) of
 * the view's width and height.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnClickListener {

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private final ImageView imageView;
	private OnPhotoTapListener photoTapListener;
	private float lastX;
	private float lastY;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
		imageView.setOnTouchListener(this);
		imageView.setOnClickListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = event.getX();
			lastY = event.getY();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (photoTapListener == null) {
			return;
		}
		float x = v.getWidth() > 0 ? lastX / v.getWidth() : 0f;
		float y = v.getHeight() > 0 ? lastY / v.getHeight() : 0f;
		photoTapListener.onPhotoTap(v, x, y);
	}
}
