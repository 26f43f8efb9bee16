package com.melveren.frigoal.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melveren.frigoal.R;

/**
 * A list with a header (the layout he_target_list_header); scrolled to its end it asks its
 * callback for the next page (onSectionUnpinned). reLoad is true while a next page is being
 * loaded. The last row at or above the first visible one that its adapter marks
 * (PinnedSectionAdapter.isItemPinned of the row's view type) is drawn over the top of the list.
 */
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {

	public static boolean reLoad = false;

	private final View headerView;
	private PinnedSectionCallback callback;
	private ListAdapter adapter;
	private View pinnedView;
	private int pinnedPosition = -1;

	/** After each change of the adapter's data, the pinned row is looked up and made again. */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			post(new PinnedSectionRefresher(PinnedSectionListView.this));
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = LayoutInflater.from(context).inflate(R.layout.he_target_list_header, this, false);
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
	}

	public void setCallback(PinnedSectionCallback callback) {
		this.callback = callback;
	}

	public View getHeaderView() {
		return headerView;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		super.setAdapter(adapter);
		refreshPinnedSection();
	}

	/** Makes the pinned row again from the adapter's current data. */
	public void refreshPinnedSection() {
		pinnedPosition = -1;
		pinnedView = null;
		pinSection();
		invalidate();
	}

	private void pinSection() {
		int section = -1;
		if (adapter instanceof PinnedSectionAdapter && getChildCount() > 0) {
			PinnedSectionAdapter pinned = (PinnedSectionAdapter) adapter;
			int first = getFirstVisiblePosition() - getHeaderViewsCount();
			// A row still wholly on screen needs no copy over it.
			if (first >= 0 && getChildAt(0).getTop() >= 0 && pinned.isItemPinned(pinned.getItemViewType(first))) {
				first--;
			}
			for (int i = Math.min(first, pinned.getCount() - 1); i >= 0; i--) {
				if (pinned.isItemPinned(pinned.getItemViewType(i))) {
					section = i;
					break;
				}
			}
		}
		if (section < 0) {
			pinnedPosition = -1;
			pinnedView = null;
		} else if (section != pinnedPosition) {
			View view = adapter.getView(section, null, this);
			view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = section;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop());
			drawChild(canvas, pinnedView, getDrawingTime());
			canvas.restore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !reLoad && callback != null
				&& getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
			callback.onSectionUnpinned();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		pinSection();
	}
}
