/*
 * Shows, for one target, which members judged it a success, which judged it a failure, and which
 * have not judged yet. launch passes the target id in the intent, initViews reads it back, and
 * initData sends it to the target service with this activity as listener, so initViews must run
 * before initData. serviceSuccess then fills three LinearLayouts with rows built by
 * createJudgeView. A failure or an empty result falls through to showEmptyState instead.
 */
package com.melveren.frigoal.module.targetdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.JudgeDetail;
import com.melveren.frigoal.common.bean.JudgeDetailList;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.setting.ServiceWebActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

/**
 * Function:判定详情页
 */

public class JudgeDetailActivity extends BaseActivity implements ServiceListener{
	/******************************UI*********************************/
	private TextView backButton;// 返回按钮
	private TextView titleText;// 标题
	private TextView ruleText ; // 说明
	// 判定结果 1:成功  2:失败  3:未判定
	private LinearLayout judgeResultLayout; // 判定信息
	private TextView successCountText; // 成功人数
	private LinearLayout successLayout; // 成功人
	private TextView failCountText; // 失败人数
	private LinearLayout failLayout; // 失败人
	private TextView notJudgedCountText; // 暂时未判定人数
	private LinearLayout notJudgedLayout; // 未判定人
	/**
	 * Formats each judgement's creation time as year-month-day and 24-hour hour:minute:second.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Picasso picasso;
	/******************************Data*********************************/
	private long targetId;
	
	/**
	 * Opens the judge detail page for the given target.
	 */
	public static void launch(Activity activity,long targetId){
		Intent intent = new Intent(activity,JudgeDetailActivity.class);
		// The key must match the one initViews reads with getLongExtra.
		intent.putExtra("targetId", targetId);
		activity.startActivity(intent);
	}
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_judgedetail);
		// One Picasso instance is shared by every row's icon load in createJudgeView.
		picasso = Picasso.with(this);
	}

	@Override
	public final void initViews() {
		// A missing extra yields 0, and that 0 is what initData sends to the service.
		targetId = getIntent().getLongExtra("targetId", 0);
		backButton = (TextView) findViewById(R.id.titlebar_back_button);
		titleText = (TextView) findViewById(R.id.titlebar_title);
		ruleText = (TextView) findViewById(R.id.titlebar_last_text);
		titleText.setText(getString(R.string.judge_result));
		ruleText.setVisibility(View.VISIBLE);
		ruleText.setText(getString(R.string.judge_rule_title));
		ruleText.setTextColor(getResources().getColor(R.color.theme_shixin_blue));
		backButton.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		judgeResultLayout = (LinearLayout) findViewById(R.id.ll_targetview_judge_result_detail);
		successCountText = (TextView) findViewById(R.id.tv_targetview_judge_result_detail_success_num);
		failCountText = (TextView) findViewById(R.id.tv_targetview_judge_result_detail_fail_num);
		notJudgedCountText = (TextView) findViewById(R.id.tv_targetview_judge_result_detail_no_judge);
		successLayout = (LinearLayout) findViewById(R.id.ll_targetview_judge_result_detail_success);
		failLayout = (LinearLayout) findViewById(R.id.ll_targetview_judge_result_detail_fail);
		notJudgedLayout = (LinearLayout) findViewById(R.id.ll_targetview_judge_result_detail_no_judge);
		// The loading indicator stays up until a service callback hides it.
		setLoadingVisible(true);
	}

	@Override
	public final void initData() {
		// The result comes back through serviceSuccess or serviceFailure under action type
		// JUDGE_RESULT_DETAIL.
		appLogic.getContactManager().getTargetService().getJudgeResultDetail(targetId, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back_button:
			finish();
			break;
		case R.id.titlebar_last_text:
			// Opens the judging rule page in ServiceWebActivity, passing 1 as its second argument.
			ServiceWebActivity.start(this, 1," http://www.targetapp.example/judge_rule.htm?source=Android");
			break;
		default:
			break;
		}
	}
	
	/**
	* Function:创建判定列表
	* @param judgeState 判定状态
	 */
	@SuppressWarnings("deprecation")
	private View createJudgeView(int judgeState, JudgeDetail judge, User u) {
		 // It is inflated without a parent, so the row joins the screen only when the caller adds
		 // it.
		 View judgeView = LayoutInflater.from(this).inflate(R.layout.item_judge_result_detail, null);
		 XCRoundImageView userIcon = (XCRoundImageView) judgeView.findViewById(R.id.xc_juDge_userIcon);
		 TextView userName = (TextView) judgeView.findViewById(R.id.tv_judge_username);
		 TextView judgeTime= (TextView) judgeView.findViewById(R.id.tv_judge_time);
		 ImageView judgeStatus = (ImageView) judgeView.findViewById(R.id.iv_juDge_result);
		 // States 1 and 2 read from the judge's judging user and need judge to be non-null. State
		 // 3 reads u and needs u to be non-null. Any other state leaves the fields unset but still
		 // attaches the click listener.
		 if(judgeState == 1) {
			 AppHelper.loadImageWithMode(judge.getJudgeUser().getIcon(), judge.getJudgeUser().getSex(), userIcon, picasso);
			 userName.setText(judge.getJudgeUser().getName());
			 judgeTime.setText(dateFormat.format(judge.getCreateTime()));
			 judgeStatus.setBackgroundResource(R.drawable.icon_judge_success);
		 }else if(judgeState == 2) {
			 AppHelper.loadImageWithMode(judge.getJudgeUser().getIcon(), judge.getJudgeUser().getSex(), userIcon, picasso);
			 userName.setText(judge.getJudgeUser().getName());
			 judgeTime.setText(dateFormat.format(judge.getCreateTime()));
			 judgeStatus.setBackgroundResource(R.drawable.icon_judge_fail);
		 }else if(judgeState == 3) {
			 AppHelper.loadImageWithMode(u.getIcon(), u.getSex(), userIcon, picasso);
			 userName.setText(u.getName());
			 // An undecided row sets the image itself rather than the background, and it hides the
			 // time because no judgement exists yet.
			 judgeStatus.setImageResource(R.drawable.icon_judge_undjge);
			 judgeTime.setVisibility(View.GONE);
		 }
		 // Depending on the state, either judge or u is null, and the listener receives both as
		 // they are.
		 userIcon.setOnClickListener(new JudgeMemberClickListener(this, judgeState, judge, u));
		 return judgeView;
		 
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int callbackRef, Object callbackData) { }

	@Override
	public void serviceFailure(ActionTypes actionType, Object res, int errorCode) {
		// When handleErrorCode returns false, this method leaves the screen untouched, including
		// the loading indicator.
		if (!handleErrorCode(errorCode)) {
			return;
		}
		switch (actionType) {
		case JUDGE_RESULT_DETAIL:
			setLoadingVisible(false);
			// The response object is handed straight to the toast.
			ToastUtils.show(res);
			showEmptyState();
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void serviceSuccess(ActionTypes actionType, Object res, Object jsonObject) {
		switch (actionType) {
		// 获取判定结果
		case JUDGE_RESULT_DETAIL:
			// showEmptyState also hides the loading indicator, so this early return does not leave
			// it spinning.
			if(jsonObject == null){
				showEmptyState();
				return;
			}
				setLoadingVisible(false);
				JudgeDetailList list = (JudgeDetailList) jsonObject;
				/**列表数据为空 */
				if ((list.getSuccList() == null || (list.getSuccList() != null && list.getSuccList().isEmpty()))
						&& (list.getFailList() == null || (list.getFailList() != null && list.getFailList().isEmpty()))
						&& (list.getNotList() == null || (list.getNotList() != null && list.getNotList().isEmpty()))) {
					// This is reached only when each of the three lists is null or empty.
					showEmptyState();
				} else {
					/**列表数据为非空*/
					setEmptyVisible(false);
					judgeResultLayout.setVisibility(View.VISIBLE);
					/**成功*/
					if(list.getSuccList() != null && !list.getSuccList().isEmpty())
					{
						// The string resource gets the list size as its argument, so a success
						// list with 3 entries fills the placeholder with 3.
						successCountText.setText(String.format(getString(R.string.judge_result_success),list.getSuccList().size()));
						for(JudgeDetail judge : list.getSuccList())
						{
								// Each success entry becomes one row in list order and is appended
								// after any rows the layout already holds.
								successLayout.addView(createJudgeView(1, judge,null));
						}
					}else{
						// Only the header is hidden; the success layout stays visible with no
						// rows.
						successCountText.setVisibility(View.GONE);
					}
				 /**失败*/
					if(list.getFailList() != null && !list.getFailList().isEmpty())
					{
						// The failure group works like the success group, using state 2 and the
						// failure string resource.
						failCountText.setText(String.format(getString(R.string.judge_result_fail), list.getFailList().size()));
						for(JudgeDetail judge : list.getFailList())
						{
								failLayout.addView(createJudgeView(2,judge, null));
						}
					}else{
						failCountText.setVisibility(View.GONE);
					}
				/**暂未判定*/
					
					if(list.getNotList() != null && !list.getNotList().isEmpty())
					{
						notJudgedCountText.setText(String.format(getString(R.string.judge_result_no_judge), list.getNotList().size()));
						for(User user : list.getNotList())
						{
								// The not-judged list holds User objects rather than judgements,
								// so judge is passed as null and state 3 reads only the user.
								notJudgedLayout.addView(createJudgeView(3, null,user));
						}
					}else{
						// The header is hidden when nobody is still pending.
						notJudgedCountText.setVisibility(View.GONE);
					}
				}

			break;
		default:
			break;
		}
	}
	
	/**
	* Function: 空数据界面显示
	 */
	private void showEmptyState() {
		// Hides the whole result block, so headers and rows from the three groups disappear
		// together.
		judgeResultLayout.setVisibility(View.GONE);
		setLoadingVisible(false);
		setEmptyVisible(true);
		// The shown text means that nobody has made a judgement yet.
		setEmptyText("暂未有人做出判定");
		setEmptyImage(R.drawable.icon_photo_empty);
	}
	
}
