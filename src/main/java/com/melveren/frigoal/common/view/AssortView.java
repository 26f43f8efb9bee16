package com.melveren.frigoal.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条：按住或滑过某个字母时回调该字母。
 */
public class AssortView extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private AlbumGroupSelectCallback listener;
	private int selected = -1;

	public AssortView(Context context) {
		super(context);
		init();
	}

	public AssortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AssortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xFF666666);
	}

	public void setAssortListener(AlbumGroupSelectCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		if (height == 0) {
			return;
		}
		float cell = (float) height / LETTERS.length;
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selected ? 0xFF3DA8F5 : 0xFF666666);
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (index >= 0 && index < LETTERS.length && index != selected) {
				selected = index;
				invalidate();
				if (listener != null) {
					listener.onGroupSelected(LETTERS[index]);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			selected = -1;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
