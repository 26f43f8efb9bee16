/*
 * Binds a list of TaskTarget items into my_target_item rows and reacts to target-deletion results.
 * getView picks one of three layouts for each row from its target id. An id of -100001 shows a
 * tips panel, -100004 shows a summary panel with counts, a random quote and menu buttons, and any
 * other id shows a normal target card. Click handling lives in small listener classes that hold
 * this adapter and use its mContext to start activities. As a ServiceListener, the adapter removes
 * a deleted target from items when DEL_TARGET succeeds, then calls logicService.notifyFinish once
 * the list is empty.
 */
package com.melveren.frigoal.module.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseFragmentActivity;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.ViewStateHelper;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class MyTargetAdapter extends BaseListAdapter implements ServiceListener {
	/**
	 * Used by serviceSuccess, which calls notifyFinish on it when no items remain.
	 */
	LogicManager logicService;
	private Picasso picasso;
	/**
	 * Formats a normal card's creation time as month and day only, with no year.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

	
	public MyTargetAdapter(Context context, LogicManager logicService) {
		super(context);
		this.logicService = logicService;

		// One Picasso instance is reused for every row's image load.
		picasso = Picasso.with(context);
}

	@SuppressLint("InlinedApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled. Only a fresh convertView is inflated and has its views looked up, and
		// the holder is stored as its tag so later binds skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder(this);
			// Inflating with a null parent means the XML root's layout parameters are not applied
			// to the row.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.my_target_item, null);
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.header_layout);
			holder.normalLayout = (LinearLayout) convertView.findViewById(R.id.normal_layout);
			holder.timeText = (TextView) convertView.findViewById(R.id.timeText);
			holder.balanceText = (TextView) convertView.findViewById(R.id.isSuper);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.contentText = (TextView) convertView.findViewById(R.id.content);
			holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
			holder.deleteText = (TextView) convertView.findViewById(R.id.delete);
			holder.statusText1 = (TextView) convertView.findViewById(R.id.status1);
			holder.statusText2 = (TextView) convertView.findViewById(R.id.status2);
			holder.statusText3 = (TextView) convertView.findViewById(R.id.status3);
			holder.statusText4 = (TextView) convertView.findViewById(R.id.status4);
			holder.statusText5 = (TextView) convertView.findViewById(R.id.status5);
			holder.statusText6 = (TextView) convertView.findViewById(R.id.status6);
			holder.statusText7 = (TextView) convertView.findViewById(R.id.status7);
			holder.statusText8 = (TextView) convertView.findViewById(R.id.status8);
			holder.acceptText = (TextView) convertView.findViewById(R.id.acceptText);
			holder.specialLayout1 = (LinearLayout) convertView.findViewById(R.id.specialLayout);
			holder.payStatusText = (TextView) convertView.findViewById(R.id.payStatus);
			holder.rewardImage = (ImageView) convertView.findViewById(R.id.rewardPic);
			holder.innerView = convertView.findViewById(R.id.innerView);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.specialLayout2 = (LinearLayout) convertView.findViewById(R.id.specialLayout2);
			holder.menuLayout1 = (LinearLayout) convertView.findViewById(R.id.menuLayout1);
			holder.layoutX = (LinearLayout) convertView.findViewById(R.id.layoutX);
			holder.balanceValueText = (TextView) convertView.findViewById(R.id.balanceValueText);
			holder.statusValueText = (TextView) convertView.findViewById(R.id.statusValueText);
			
			holder.rewardCountText = (TextView) convertView.findViewById(R.id.rewardCountText);
			holder.judgeCountText = (TextView) convertView.findViewById(R.id.judgeCountText);
			
			holder.menuLayout3 = (LinearLayout) convertView.findViewById(R.id.menuLayout3);
			holder.menuLayout4 = (LinearLayout) convertView.findViewById(R.id.menuLayout4);
			holder.rewardBadge = (ImageView) convertView.findViewById(R.id.rewardBadge);

			holder.menuLayout2 = (LinearLayout) convertView.findViewById(R.id.menuLayout2);
		
			holder.pairLayout = (LinearLayout) convertView.findViewById(R.id.pairLayout);
			holder.quoteText = (TextView) convertView.findViewById(R.id.quoteText);
			holder.authorText = (TextView) convertView.findViewById(R.id.authorText);
			holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
			holder.actionText = (TextView) convertView.findViewById(R.id.actionText);
			holder.dividerView = convertView.findViewById(R.id.dividerView);
			
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		// Each branch below sets the visibility of all three layouts, because a recycled view may
		// still show the layout of a different kind of row.
		final TaskTarget item = (TaskTarget) this.items.get(position);
		// -100001 marks the tips row. Only specialLayout1 is shown, and its accept text opens the
		// tips screen.
		if(item.getTargetId() == -100001) {
			holder.normalLayout.setVisibility(View.GONE);
			holder.specialLayout1.setVisibility(View.VISIBLE);
			holder.specialLayout2.setVisibility(View.GONE);
			holder.acceptText.setOnClickListener(new AboutTipsClickListener(this));
		} else if(item.getTargetId() == -100004) {
			holder.normalLayout.setVisibility(View.GONE);
			holder.specialLayout1.setVisibility(View.GONE);
			holder.specialLayout2.setVisibility(View.VISIBLE);
		
			// Two fixed decimals, so a balance of 12.5 shows as "12.50" and 3 shows as "3.00". The
			// judge count is formatted the same way.
			DecimalFormat df = new DecimalFormat("0.00");
			holder.payStatusText.setText(String.valueOf(item.getPayStatus()));
			holder.balanceValueText.setText(df.format(item.getBalance()));
			holder.statusValueText.setText(String.valueOf(item.getStatus()));

			holder.rewardCountText.setText(String.valueOf(item.getRewardRecordCount()));
			holder.judgeCountText.setText(df.format(item.getJudgeCount()));
			// The badge is hidden when there are zero reward records.
			holder.rewardBadge.setVisibility(item.getRewardRecordCount()==0?View.GONE:View.VISIBLE);
			
			
			// The divider and pair block appear only when the list holds exactly two items. With
			// one or three items they are hidden.
			if(items.size() == 2) {
				holder.dividerView.setVisibility(View.VISIBLE);
				holder.pairLayout.setVisibility(View.VISIBLE);
			} else {
				holder.dividerView.setVisibility(View.GONE);
				holder.pairLayout.setVisibility(View.GONE);
			}
			
			// A new listener is set on every bind, and on a recycled view it replaces the one set
			// earlier.
			holder.menuLayout1.setOnClickListener(new MySuperTargetClickListener(this));
		
			// menuLayout2 and menuLayout3 both open MyIsSuperTargetActivity through its start
			// helper, with type 1 and type 2 respectively.
			holder.menuLayout2.setOnClickListener(new StartSuperTargetTypeOneListener(this));
			
			holder.menuLayout3.setOnClickListener(new StartSuperTargetTypeTwoListener(this));
			holder.menuLayout4.setOnClickListener(new JudgeCountClickListener(this));
			// Quotes are separated by ";;;;;;", each quote and its author by "-----"
			String[] quotes = mContext.getString(R.string.super_target_stub_quotes).split(";;;;;;");
			// The index is drawn afresh on every bind, so the shown quote can change whenever the
			// row is rebound, for example after notifyDataSetChanged.
			int quoteIndex = new Random().nextInt(quotes.length);
			String quote = quotes[quoteIndex];
			// Each quote must contain "-----". Without it, split returns a single element and
			// reading index 1 throws ArrayIndexOutOfBoundsException.
			holder.quoteText.setText(quote.split("-----")[0]);
			holder.authorText.setText("- - " +quote.split("-----")[1]);
			// Needs a logged-in user from the session manager. The name gets the same "- - "
			// prefix as the author.
			holder.nameText.setText("- - "+ LogicManager.getInstance().getSessionManager().getLoginUser().getName());
			holder.actionText.setOnClickListener(new QuoteActionClickListener(this));
		} else {
			// Any other id is shown as a normal target card.
			holder.normalLayout.setVisibility(View.VISIBLE);
			holder.specialLayout1.setVisibility(View.GONE);
			holder.specialLayout2.setVisibility(View.GONE);
			AppHelper.loadSquareImage(item.getImages(), holder.imageView, picasso);
			holder.contentText.setText(item.getContent());
			// getCreateTime is passed to new Date, so it is read as epoch milliseconds, and the
			// text 发布 follows the formatted month and day.
			holder.timeText.setText(dateFormat.format(new Date(item.getCreateTime())) + "发布");
			ViewStateHelper.setDepositText(holder.balanceText, item.getBalance(), item.getPayStatus());
			ViewStateHelper.updateStatusViews(mContext, holder.statusText1, holder.statusText2, holder.statusText3, holder.statusText4, 
					holder.statusText7, holder.statusText8,item.getStatus(), holder.innerView, holder.layout, holder.rewardImage);
			
			holder.imageView.setOnClickListener(new TargetImageClickListener(this, item));
			// The delete text is hidden on every normal card, whatever the item holds.
			holder.deleteText.setVisibility(View.GONE);
			// The long-click and click listeners capture the bound item itself rather than its
			// position.
			holder.normalLayout.setOnLongClickListener(new TargetLongClickListener(this, item));
			holder.normalLayout.setOnClickListener(new TargetItemClickListener(this, item));
			
		}
		return convertView;
	}


	/**
	 * No callback actions are handled.
	 */
	@Override
	public void serviceCallback(ActionTypes actionType, int status, Object dataObject) {
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object dataObject, int status) {
		// Requires mContext to be a BaseFragmentActivity. The toast appears only when handleErrorCode
		// accepts the status.
		if(((BaseFragmentActivity) mContext).handleErrorCode(status)) {
			// Only DEL_TARGET failures show a toast, with dataObject as its content. Other action
			// types are ignored.
			switch (actionType) {
			case DEL_TARGET:
				ToastUtils.show(dataObject);
				break;
			}
		}
	}

	/**
	 * DEL_TARGET is handled by finding the deleted target by id and removing it from items. Every
	 * other action type is ignored.
	 */
	@Override
	public void serviceSuccess(ActionTypes actionType, Object dataObject, Object returnObject) {
		switch (actionType) {
		case DEL_TARGET:
			ToastUtils.show("目标已删除");
			// dataObject carries the target id as text, so "42" parses to 42. A non-numeric value
			// throws NumberFormatException.
			long tid = Long.parseLong(dataObject.toString());
			int pos = -1;
			// The scan stops at the first item whose id matches, so only one entry is removed even
			// if ids repeat.
			for(int i=0; i<items.size(); i++) {
				if(((TaskTarget)items.get(i)).getTargetId() == tid) {
					pos = i;
					break;
				}
			}
			// When no item matches, both the list and the view stay unchanged.
			if(pos >= 0) {
				items.remove(pos);
				notifyDataSetChanged();
			}
			// This is checked even when nothing was removed, so an already empty list also
			// triggers notifyFinish.
			if(items.size() == 0) {
				logicService.notifyFinish();
			}
			break;
		default:
			break;
		}
	}


}
