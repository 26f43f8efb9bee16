/*
 * Shows one goal record in detail and lets the member act on it. initViews reads a target or an id
 * from the Intent and asks the target service for the full detail. The TARGET_DETAIL reply
 * replaces the shared target field and calls initData, which rebuilds the header, pay,
 * supervision, judging and reward areas from the status and payStatus codes and from whether the
 * logged-in member published the target. Clicks in onClick start service requests or other
 * screens. Their replies reach serviceSuccess or serviceFailure, which mostly edit the same target
 * object in place and redraw only the part that changed. initLayout registers this activity as a
 * listener and stores its Handler in the app cache, and onDestroy undoes both.
 */
package com.melveren.frigoal.module.targetdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.ImageProve;
import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.utils.UserClickSpan;
import com.melveren.frigoal.common.view.ActionSheetDialog;
import com.melveren.frigoal.common.view.ChoiceDialog;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.InfoDialogBuilder;
import com.melveren.frigoal.common.view.OverScrollListener;
import com.melveren.frigoal.common.view.OverScrollView;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.ShareManager;
import com.melveren.frigoal.logic.callback.IdCallback;
import com.melveren.frigoal.logic.callback.TargetCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.im.ChatActivity;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;
import com.melveren.frigoal.module.main.activity.InvateFriendActivity;
import com.melveren.frigoal.module.main.activity.PayTargetMoneyActivity;
import com.melveren.frigoal.module.main.activity.SendJudgeRequestActivity;
import com.melveren.frigoal.module.my.MyRedPackageDetailActivity;
import com.melveren.frigoal.module.targetdetail.adapter.PhotoGridAdapter;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

/**
 * 目标详情页
 */
public class HeTargetDetailActivity extends BaseActivity implements
		Handler.Callback, OverScrollListener, IdCallback, TargetCallback, ServiceListener {

	/**
	 * The target on screen. It is null until an Intent extra or a TARGET_DETAIL reply sets it, and
	 * each reload replaces it as a whole. Most click handlers check for null, but the primary
	 * action branch does not.
	 */
	TaskTarget target;
	/**
	 * The comment being answered. When non-null, sendButton sends a reply of type 3 or type 1
	 * instead of a plain comment. COMMENT_TARGET resets it to null after a success.
	 */
	TaskComment replyTarget;
	/**
	 * Id string from the "targetId" extra. When it is non-empty, initViews uses it instead of the
	 * id of the passed target.
	 */
	private String targetIdArg;
	/**
	 * Key under which mHandler is stored in the app cache.
	 */
	public static String TAG = HeTargetDetailActivity.class.getSimpleName();
	/**
	 * Created in initLayout with this activity as its callback. handleMessage consumes no message.
	 */
	private Handler mHandler;

	private TextView backView;
	private TextView shareButton;
	private TextView titleText;
	private TextView chatButton;
	private XCRoundImageView publisherAvatar;
	private TextView publisherName;
	private TextView publishTimeText;
	private TextView likeButton;
	private TextView followButton;
	private TextView contentText;
	private ImageView contentImage;
	private TextView deadlineText;
	private ImageView statusIcon;
	private Button primaryActionButton;
	private TextView balanceText;
	private TextView rewardButton;
	private LinearLayout payLayout;
	private TextView payPersonText;
	private TextView rewardRecordText;

	private TextView superviseCountText;
	private TextView superviseActionButton;
	private LinearLayout superviseLayout;
	private LinearLayout superviseAvatarLayout;
	private TextView superviseListText;

	private TextView likeUsersText;

	private LinearLayout commentTabLayout;
	private TextView commentCountText;

	private LinearLayout commentListLayout;
	private LinearLayout imageProvesLayout;

	private LinearLayout bottomBarLayout;
	/**
	 * Static, so it is shared by every instance of this screen. initViews and onResume point it at
	 * the current screen's field, and hideKeyboard reads it.
	 */
	public static EditText commentInput;
	/**
	 * Disabled through DisableButtonTask just before a comment request is sent. It is enabled
	 * again when COMMENT_TARGET succeeds or fails.
	 */
	Button sendButton;
	private ImageView likeIcon;
	private LinearLayout noCommentLayout;
	private LinearLayout noImageLayout;
	private TextView noImageText;
	private TextView noImageIcon;

	private LinearLayout judgeRequestLayout; // 监督申请数量layout
	private TextView requestCountText; // 监督申请数量
	private LinearLayout judgeDetailLayout; // 判定详情layout
	private TextView judgeResultText; // 判定结果

	/**
	 * Chooses the tab that initData opens: 1 means comments, any other value means image proofs.
	 * It comes from the "source" extra (default 0) and is overwritten by tab clicks, so a later
	 * reload keeps the tab the member chose.
	 */
	private int source;
	private final int commentsMode = 1;
	private final int imagesMode = 2;

	/**
	 * Pattern for the long deadline text. It formats in the device's default time zone.
	 */
	private SimpleDateFormat deadlineFormat = new SimpleDateFormat(
			"yyyy年MM月dd日 HH:mm");
	/**
	 * Short month-day-time pattern used for the publish time of the target and of each proof.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");

	private Picasso picasso;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_target_detail);
		picasso = Picasso.with(this);
		mHandler = new Handler(this);
		// Puts the handler in the cache so other code can reach it by TAG. onDestroy removes the
		// entry only if it still holds this instance's handler, so a newer screen's entry is kept.
		appLogic.getCache().put(TAG, mHandler);

		appLogic.addTaskTargetListener((TargetCallback) this);
		appLogic.addProgressListener((IdCallback) this);
	}

	/**
	 * Opens the screen by id string. The "source" extra is written as the constant 1, so this
	 * entry always opens on the comments tab.
	 */
	public static void launchWithTargetId(Activity activity, String targetId, int source) {
		Intent intent = new Intent(activity, HeTargetDetailActivity.class);
		intent.putExtra("targetId", targetId);
		intent.putExtra("source", 1);
		activity.startActivity(intent);
	}

	/**
	 * Passes the whole target as a Serializable extra and no id or source. initViews then takes
	 * the id from this object, and source falls back to 0, which opens the image proof tab.
	 */
	public static void launchWithTarget(Activity activity, TaskTarget target) {
		Intent intent = new Intent(activity, HeTargetDetailActivity.class);
		intent.putExtra("taskTarget", target);
		activity.startActivity(intent);
	}

	/**
	 * Reads the system input method service from the static input's context and hides the soft
	 * keyboard for that view's window.
	 */
	public static void hideKeyboard() {
		// This uses the static input, so it works only after initViews has run and acts on the
		// screen shown last.
		InputMethodManager imm = (InputMethodManager) commentInput.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
	}

	/**
	 * Reads the extras, binds every view, wires click listeners to onClick, and finally starts the
	 * detail load. At least one of the two extras is required: with an empty id and no target,
	 * target.getTargetId() throws a NullPointerException.
	 */
	@Override
	public final void initViews() {

		target = (TaskTarget) getIntent().getSerializableExtra("taskTarget");
		targetIdArg = getIntent().getStringExtra("targetId");
		// Defaults to 0 when the extra is absent, which selects the image proof tab.
		source = getIntent().getIntExtra("source", 0);

		((OverScrollView) findViewById(R.id.taskTargetDetailScrollView))
				.setOverScrollListener(this);

		backView = (TextView) findViewById(R.id.backView);
		chatButton = (TextView) findViewById(R.id.detailChatView);
		titleText = (TextView) findViewById(R.id.titleText);
		// Made visible here; initData hides it again when the viewer published the target.
		chatButton.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		chatButton.setOnClickListener(this);

		shareButton = (TextView) findViewById(R.id.detailShareView);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);

		publisherAvatar = (XCRoundImageView) findViewById(R.id.publisherAvatar);
		publisherName = (TextView) findViewById(R.id.publisherName);
		publishTimeText = (TextView) findViewById(R.id.publishTimeText);
		likeButton = (TextView) findViewById(R.id.likeButton);
		followButton = (TextView) findViewById(R.id.followButton);
		contentText = (TextView) findViewById(R.id.contentText);
		contentImage = (ImageView) findViewById(R.id.contentImage);
		statusIcon = (ImageView) findViewById(R.id.statusIcon);
		deadlineText = (TextView) findViewById(R.id.deadlineText);
		primaryActionButton = (Button) findViewById(R.id.primaryActionButton);

		publisherAvatar.setOnClickListener(this);
		publisherName.setOnClickListener(this);
		contentImage.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		primaryActionButton.setOnClickListener(this);

		balanceText = (TextView) findViewById(R.id.balanceText);
		rewardButton = (TextView) findViewById(R.id.rewardButton);
		payLayout = (LinearLayout) findViewById(R.id.payLayout);

		rewardButton.setOnClickListener(this);

		superviseCountText = (TextView) findViewById(R.id.superviseCountText);
		superviseActionButton = (TextView) findViewById(R.id.superviseActionButton);
		superviseLayout = (LinearLayout) findViewById(R.id.superviseLayout);
		superviseAvatarLayout = (LinearLayout) findViewById(R.id.superviseAvatarLayout);
		superviseListText = (TextView) findViewById(R.id.superviseListText);

		judgeRequestLayout = (LinearLayout) findViewById(R.id.judgeRequestLayout);
		requestCountText = (TextView) findViewById(R.id.requestCountText);
		judgeDetailLayout = (LinearLayout) findViewById(R.id.judgeDetailLayout);
		judgeResultText = (TextView) findViewById(R.id.judgeResultText);

		superviseActionButton.setOnClickListener(this);
		superviseListText.setOnClickListener(this);

		judgeRequestLayout.setOnClickListener(this);
		judgeDetailLayout.setOnClickListener(this);

		// Pay person entry; its click opens PayPersonActivity.
		payPersonText = (TextView) findViewById(R.id.payPersonText1);
		rewardRecordText = (TextView) findViewById(R.id.rewardRecordText);

		payPersonText.setOnClickListener(this);
		rewardRecordText.setOnClickListener(this);

		likeUsersText = (TextView) findViewById(R.id.likeUsersText);

		noCommentLayout = (LinearLayout) findViewById(R.id.noCommentLayout);
		noImageLayout = (LinearLayout) findViewById(R.id.noImageLayout);
		commentTabLayout = (LinearLayout) findViewById(R.id.commentLayout);
		commentCountText = (TextView) findViewById(R.id.commentCountText);
		likeIcon = (ImageView) findViewById(R.id.likeIcon);

		commentListLayout = (LinearLayout) findViewById(R.id.commentListLayout);
		bottomBarLayout = (LinearLayout) findViewById(R.id.bottomBarLayout);
		commentInput = (EditText) findViewById(R.id.commentInput);
		sendButton = (Button) findViewById(R.id.sendButton);
		imageProvesLayout = (LinearLayout) findViewById(R.id.proveLayout);
		noImageText = (TextView) findViewById(R.id.noImageText);
		noImageIcon = (TextView) findViewById(R.id.noImageIcon);
		sendButton.setOnClickListener(this);

		// The two tab headers. Both clicks set source and redraw the matching tab.
		findViewById(R.id.proveTabLayout).setOnClickListener(this);
		findViewById(R.id.commentTabTextView).setOnClickListener(this);

		// Picks the id to load. For example, targetIdArg "42" gives 42, and an empty string gives
		// target.getTargetId(). Long.parseLong throws NumberFormatException for a non-numeric id.
		long targetId = TextUtils.isEmpty(targetIdArg) ? target.getTargetId()
				: Long.parseLong(targetIdArg);
		// The result arrives in serviceSuccess as TARGET_DETAIL, which replaces target and calls
		// initData.
		appLogic.getContactManager().getMyTargetService().loadTargetDetail(targetId, HeTargetDetailActivity.this);
	}

	@Override
	public final void initData() {

		if (target == null) {
			return;
		}

		// The test "publisher id equals the logged-in member id" decides ownership. It is repeated
		// all through this class.
		titleText.setText(target.getPublisUser().getId() == getLoginUser()
				.getMemberId() ? getString(R.string.detail_title_mine)
				: getString(R.string.detail_title_other));
		chatButton.setVisibility(target.getPublisUser().getId() == getLoginUser()
				.getMemberId() ? View.GONE : View.VISIBLE);
		// Resource 0 clears the background, so the chat icon disappears for the member's own
		// target.
		chatButton
				.setBackgroundResource(target.getPublisUser().getId() == getLoginUser()
						.getMemberId() ? 0 : R.drawable.btn_sendmsg_selector);
		shareButton.setBackgroundResource(R.drawable.btn_share_selector);
		// Loads the publisher avatar through AppHelper with the sex value passed along, using the
		// shared Picasso instance.
		AppHelper.loadImageWithMode(target.getPublisUser().getIcon(), target
				.getPublisUser().getSex(), publisherAvatar, picasso);
		publisherName.setText(target.getPublisUser().getName());
		contentText.setText(target.getContent());
		AppHelper.loadSquareImage(target.getImages(), contentImage, picasso);
		publishTimeText.setText(timeFormat
				.format(new Date(target.getCreateTime()))
				+ "发布");
		// Fills the detail_deadline resource string, which takes one %s, with the end time in
		// deadlineFormat.
		deadlineText.setText(String.format(
				getString(R.string.detail_deadline),
				deadlineFormat.format(new Date(target.getEndTime()))));

		// The pending supervise request count is shown only to the publisher.
		judgeRequestLayout.setVisibility(target.getPublisUser().getId() == getLoginUser()
				.getMemberId() ? View.VISIBLE : View.GONE);
		if (target.getPublisUser().getId() == getLoginUser().getMemberId()) {
			// Only the leading number is clickable. For example, count 12 gives "12个监督申请", and the
			// span covers characters 0 to 2.
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(target.getUnprocessedRequestCount() + "个监督申请");
			NoUnderlineClickSpan span = new NoUnderlineClickSpan(this,
					HeTargetDetailActivity.this);
			builder.setSpan(span, 0,
					String.valueOf(target.getUnprocessedRequestCount())
							.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			requestCountText.setText(builder);
			requestCountText
					.setTextColor(getResources().getColor(R.color.app_gray));
		}

		// Status below 2 shows the not-yet-judging text. Status 2 or higher shows the number of
		// judges.
		if (target.getStatus() < 2) {
			judgeResultText.setText("未到判定期");
		} else {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append("已有" + target.getJudgeCount());
			NoUnderlineClickSpan span = new NoUnderlineClickSpan(this,
					HeTargetDetailActivity.this);
			// The span covers only the number just appended. For example, judgeCount 5 gives "已有5"
			// of length 3, so the span is [2,3). It is exclusive at the end, so the "人判定" appended
			// next stays outside it.
			builder.setSpan(span, builder.length()
							- String.valueOf(target.getJudgeCount()).length(), builder.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append("人判定");
			judgeResultText.setText(builder);
			judgeResultText.setTextColor(getResources()
					.getColor(R.color.app_gray));
		}

		// Same layout for the reward count. For example, 12 gives "已有12" and a span of [2,4)
		// before "人打赏" is appended.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("已有" + target.getRewardRecordCount());
		NoUnderlineClickSpan span = new NoUnderlineClickSpan(this,
				HeTargetDetailActivity.this);
		builder.setSpan(span, builder.length()
				- String.valueOf(target.getRewardRecordCount()).length(),
				builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.append("人打赏");
		rewardRecordText.setText(builder);
		rewardRecordText.setTextColor(getResources().getColor(R.color.app_gray));

		// Follow is hidden for the member's own target. Its icon reflects isFollow, and the like
		// icon reflects isLike.
		followButton.setVisibility(target.getPublisUser().getId() == getLoginUser()
				.getMemberId() ? View.GONE : View.VISIBLE);
		followButton.setBackgroundResource(target.isFollow() ? R.drawable.icon_targetdetail_collect_select
				: R.drawable.icon_targetdetail_collect_normal);
		likeButton.setBackgroundResource(target.isLike() ? R.drawable.icon_main_target_praise_select
				: R.drawable.icon_main_target_praise);

		payPersonText
				.setVisibility(getLoginUser().getMemberId() != target
						.getPublisUser().getId() ? View.VISIBLE : View.GONE);
		// Always two decimals, for example 5 gives "5.00" and 0.5 gives "0.50".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		// For other viewers the pay area appears only once payStatus reaches 2. For the publisher
		// it is hidden only when the target is unpaid (payStatus below 2) and already at status 2
		// or higher.
		if (target.getPublisUser().getId() != getLoginUser().getMemberId()) {
			payLayout
					.setVisibility(target.getPayStatus() < 2 ? View.GONE
							: View.VISIBLE);
		} else {
			payLayout
					.setVisibility((target.getPayStatus() < 2 && target
							.getStatus() >= 2) ? View.GONE
							: View.VISIBLE);
		}

		// An unpaid target (payStatus below 2) gets the "(未支付)" suffix after the amount.
		balanceText.setText(target.getPayStatus() < 2 ? decimalFormat
				.format(target.getBalance()) + "元(未支付)"
				: decimalFormat.format(target.getBalance()) + "元");
		// Reward button for the publisher: "pay now" while status is below 2 and payStatus is
		// below 2; "red packet detail" at status 3; hidden otherwise. The payBottmView divider is
		// shown or hidden together with the button.
		if (target.getPublisUser().getId() == getLoginUser().getMemberId()) {
			if (target.getStatus() < 2) {
				// The publisher gets the pay action while payStatus is below 2.
				if (target.getPayStatus() < 2) {
					rewardButton
							.setText("立即支付");
					rewardButton.setVisibility(View.VISIBLE);
					findViewById(R.id.payBottmView).setVisibility(View.VISIBLE);
					rewardButton.setTextColor(getResources().getColor(
							R.color.app_blue));
					rewardButton.setBackgroundResource(0);
				} else {
					findViewById(R.id.payBottmView).setVisibility(View.GONE);
					rewardButton.setVisibility(View.GONE);
				}
			} else if (target.getStatus() == 3) {
				rewardButton
						.setText("红包详情");
				rewardButton.setVisibility(View.VISIBLE);
				findViewById(R.id.payBottmView).setVisibility(View.VISIBLE);
				rewardButton.setTextColor(getResources().getColor(
						R.color.app_gray));
				rewardButton.setBackgroundResource(0);
			} else {
				findViewById(R.id.payBottmView).setVisibility(View.GONE);
				rewardButton.setVisibility(View.GONE);
			}
		} else {
			// Other viewers see the button only at status 3. A supervisor whose red envelope flag
			// is set and who has a judge result gets the red "claim" style. Everyone else gets the
			// gray detail link.
			if (target.getStatus() == 3) {
				rewardButton.setVisibility(View.VISIBLE);
				findViewById(R.id.payBottmView).setVisibility(View.VISIBLE);
				if ("true".equals(target.getSupervise())) {
					if (target.isRedEnvelope()
							&& !TextUtils.isEmpty(target
									.getTargetSuperviseResult())) {
						rewardButton
								.setText("领取红包");
						rewardButton.setTextColor(getResources().getColor(
								R.color.app_blue));
						rewardButton.setBackgroundResource(R.drawable.btn_red_selector);
					} else {
						rewardButton
								.setText("红包详情");
						rewardButton.setTextColor(getResources().getColor(
								R.color.app_gray));
						rewardButton.setBackgroundResource(0);
					}
				} else {
					rewardButton
							.setText("红包详情");
					rewardButton.setTextColor(getResources().getColor(
							R.color.app_gray));
					rewardButton.setBackgroundResource(0);
				}
			} else {
				findViewById(R.id.payBottmView).setVisibility(View.GONE);
				rewardButton.setVisibility(View.GONE);
			}
		}

		// Primary action. The publisher sees "end target" while status is below 2. A supervisor
		// sees it only at status 2: "judge" until targetSuperviseResult is non-empty, then a
		// disabled gray "judged". Non-supervisors never see it.
		if (target.getPublisUser().getId() == getLoginUser().getMemberId()) {
			primaryActionButton.setEnabled(true);
			primaryActionButton.setText("结束目标");
			primaryActionButton
					.setVisibility(target.getStatus() < 2 ? View.VISIBLE
							: View.GONE);
		} else {
			if ("true".equals(target.getSupervise())) {
				primaryActionButton.setVisibility(View.VISIBLE);
				if (target.getStatus() == 2) {
					if (TextUtils.isEmpty(target.getTargetSuperviseResult())) { // 尚未判定
						primaryActionButton
								.setText("判定");
						primaryActionButton.setEnabled(true);
					} else {
						primaryActionButton
								.setText("已判定");
						primaryActionButton.setTextColor(getResources()
								.getColor(R.color.app_gray));
						primaryActionButton.setBackgroundResource(0);
						primaryActionButton.setEnabled(false);
					}
				} else {
					primaryActionButton.setVisibility(View.GONE);
				}
			} else {
				primaryActionButton.setVisibility(View.GONE);
			}
		}

		// Status 3 shows the failure icon and status 4 the success icon; any other status shows no
		// icon.
		if (target.getStatus() == 3) {
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon.setImageResource(R.drawable.icon_target_exec_error);
		} else if (target.getStatus() == 4) {
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon.setImageResource(R.drawable.icon_target_exec_success);
		} else {
			statusIcon.setVisibility(View.GONE);
		}

		// Redraws the supervisor avatars and the supervise action button.
		refreshSuperviseList();

		// A null comment list counts as zero comments.
		commentCountText
				.setText(target.getTaskComments() == null ? "评论 0" : "评论 "
						+ target.getTaskComments().size());
		commentCountText.setTextColor(getResources().getColor(
				R.color.detail_comment_count));

		// Opens the tab chosen by source.
		if (source == 1) {
			showCommentsTab();
		} else {
			showImageProvesTab();
		}
	}

	/**
	 * Draws up to six supervisor avatars, while the count text uses the full list size. It then
	 * sets the supervise action button for the viewer's role. A non-publisher is checked in this
	 * order: pending invitation, supervise equal to "false" (with request status 0, 1 or 2), then
	 * supervise equal to "true". These are text flags; any other value leaves the button as it
	 * was.
	 */
	private void refreshSuperviseList() {
		if (target.getSuperviseList() == null
				|| target.getSuperviseList().isEmpty()) {
			superviseLayout.setVisibility(View.GONE);
			superviseCountText.setText("监督人(0人)");
		} else {
			int count = target.getSuperviseList().size();

			// Clears old avatars so repeated refreshes do not pile them up.
			superviseAvatarLayout.removeAllViews();
			findViewById(R.id.superviseContainer).setVisibility(View.VISIBLE);
			for (int i = 0; i < count; i++) {
				User superperson = target.getSuperviseList().get(i);
				// Avatar side length. For example, a screenWidth of 1080 gives (1080 - 270) / 6 =
				// 135 px.
				int squareSize = (CommonUtils.screenWidth - 270) / 6;
				// Stops at index 6, so at most six avatars are drawn however long the list is.
				if (i < 6) {
					XCRoundImageView superpersonView = new XCRoundImageView(
							this);
					superpersonView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					AppHelper.loadImageWithMode(superperson.getIcon(), superperson.getSex(), superpersonView, picasso);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(squareSize, squareSize);
					layoutParams.rightMargin = 10;
					superpersonView.setLayoutParams(layoutParams);

					// Tapping an avatar hands that supervisor to UserClickListener.
					superpersonView.setOnClickListener(new UserClickListener(this, superperson));
					superviseAvatarLayout.addView(superpersonView);
				} else {
					break;
				}
			}

			superviseLayout.setVisibility(View.VISIBLE);
			superviseCountText.setText("监督人(" + count + "人)");

		}
		if (target.getPublisUser().getId() == getLoginUser().getMemberId()) {
			superviseActionButton
					.setVisibility(target.getStatus() < 2 ? View.VISIBLE
							: View.GONE);
			superviseActionButton.setText("邀请监督");
			superviseActionButton.setBackgroundResource(R.drawable.btn_red_selector);
		} else {
			// A "true" superviseRequest means the viewer holds an invitation, which can be
			// accepted while status is below 2.
			if ("true".equals(target.getSuperviseRequest())) {
				if (target.getStatus() < 2) {
					superviseActionButton
							.setText("接收邀请");
					superviseActionButton.setVisibility(View.VISIBLE);
					superviseActionButton
							.setBackgroundResource(R.drawable.btn_red_selector);
				} else {
					superviseActionButton.setVisibility(View.GONE);
				}
			} else if ("false".equals(target.getSupervise())) {
				if (target.getStatus() < 2) {
					superviseActionButton.setVisibility(View.VISIBLE);
					// Request status 0 allows applying, 1 shows the disabled "applied" state, and
					// 2 shows the disabled "supervising" state.
					if (target.getSuperviseRequestStatus() == 0) {
						superviseActionButton
								.setText("申请监督");
						superviseActionButton.setTextColor(getResources()
								.getColor(R.color.app_blue));
						superviseActionButton.setBackgroundResource(R.drawable.btn_red_selector);
						superviseActionButton.setEnabled(true);
					} else if (target.getSuperviseRequestStatus() == 1) {
						superviseActionButton
								.setText("已申请");
						superviseActionButton.setTextColor(getResources()
								.getColor(R.color.app_gray));
						superviseActionButton.setBackgroundResource(R.drawable.btn_sendjudgerequest_bg_grey2);
						superviseActionButton.setEnabled(false);
					} else if (target.getSuperviseRequestStatus() == 2) {
						superviseActionButton
								.setText("已监督");
						superviseActionButton.setTextColor(getResources()
								.getColor(R.color.app_gray));
						superviseActionButton.setBackgroundResource(R.drawable.btn_sendjudgerequest_bg_grey2);
						superviseActionButton.setEnabled(false);
					}

				} else {
					superviseActionButton.setVisibility(View.GONE);
				}
			} else if ("true".equals(target.getSupervise())) {
				superviseActionButton.setVisibility(View.VISIBLE);
				superviseActionButton
						.setText("已监督");
				superviseActionButton.setTextColor(getResources().getColor(
						R.color.app_gray));
				superviseActionButton.setBackgroundResource(R.drawable.btn_sendjudgerequest_bg_grey2);
				superviseActionButton.setEnabled(false);
			}
		}
	}

	/**
	 * Opens by id only, with no source extra, so the screen starts on the image proof tab.
	 */
	public static void launchWithId(Activity activity, String targetId) {
		Intent intent = new Intent(activity, HeTargetDetailActivity.class);
		intent.putExtra("targetId", targetId);
		activity.startActivity(intent);
	}

	/**
	 * Highlights the proof tab and hides the comment input, tab and list. With proofs present it
	 * renders them. With none, a non-publisher sees a hint that depends on whether status is 2 or
	 * higher. The publisher gets an empty list rendered, which holds just the upload item while
	 * status is at most 2, or an expired note above 2.
	 */
	final void showImageProvesTab() {
		commentCountText.setTextColor(getResources().getColor(
				R.color.detail_text));
		((TextView) findViewById(R.id.proveTabTextView)).setTextColor(getResources()
				.getColor(R.color.app_blue));
		bottomBarLayout.setVisibility(View.GONE);
		commentTabLayout.setVisibility(View.GONE);
		commentListLayout.setVisibility(View.GONE);

		if (target != null && target.getImageProves() != null
				&& !target.getImageProves().isEmpty()) {

			// Passes target's own list, so the placeholder that renderImageProves may insert stays
			// in that list afterwards.
			renderImageProves(target.getImageProves());
			noImageLayout.setVisibility(View.GONE);
			noCommentLayout.setVisibility(View.GONE);
			imageProvesLayout.setVisibility(View.VISIBLE);
		} else {
			noCommentLayout.setVisibility(View.GONE);
			if (target != null && target.getPublisUser() != null
					&& target.getPublisUser().getId() != getLoginUser().getMemberId()) {
				noImageLayout.setVisibility(View.VISIBLE);
				if (target.getStatus() >= 2) {
					noImageText.setText("目标已到期\n"
							+ "Ta没有发布任何图证哦~");
					noImageIcon.setBackgroundResource(R.drawable.icon_default_imageprove_outtime);
				} else {
					noImageText
							.setText("发消息告诉Ta该发图证啦");
					noImageIcon.setBackgroundResource(R.drawable.icon_default_laba);
				}

				imageProvesLayout.setVisibility(View.GONE);
			} else if (target != null
					&& target.getPublisUser() != null
					&& target.getPublisUser().getId() == getLoginUser().getMemberId()) {

				// A fresh mutable list, because renderImageProves may insert the upload
				// placeholder into it.
				renderImageProves(new ArrayList<ImageProve>());
				if (target.getStatus() > 2) {
					noImageLayout.setVisibility(View.VISIBLE);
					imageProvesLayout.setVisibility(View.GONE);
					noImageText
							.setText("目标已到期\n不能上传图片证明咯~");
					noImageIcon.setBackgroundResource(R.drawable.icon_default_imageprove_outtime);
				} else {
					noImageLayout.setVisibility(View.GONE);
					imageProvesLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Pull-down reload of the current target. The reply is handled by TARGET_DETAIL in
	 * serviceSuccess.
	 */
	@Override
	public final void onPullRefresh() {
		if (target != null) {
			appLogic.getContactManager().getMyTargetService().loadTargetDetail(target.getTargetId(), HeTargetDetailActivity.this);
		}
	}

	@Override
	public final void onTargetSelected(TaskTarget target) {
		if (target != null) {
			appLogic.getContactManager().getMyTargetService().loadTargetDetail(target.getTargetId(), HeTargetDetailActivity.this);
		}
	}

	/**
	 * Shows the comment input, tab and list and highlights the comment tab. It then rebuilds the
	 * liker line and the comment rows from target. The comment list is hidden again below when
	 * there are no comments.
	 */
	public final void showCommentsTab() {
		commentCountText.setTextColor(getResources().getColor(
				R.color.app_blue));
		((TextView) findViewById(R.id.proveTabTextView))
				.setTextColor(getResources().getColor(R.color.detail_text));
		bottomBarLayout.setVisibility(View.VISIBLE);
		commentTabLayout.setVisibility(View.VISIBLE);
		commentListLayout.setVisibility(View.VISIBLE);
		imageProvesLayout.setVisibility(View.GONE);
		commentCountText
				.setText(target != null
						&& target.getTaskComments() == null ? "评论 0"
						: "评论 " + target.getTaskComments().size());

		if (target != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			if (target.getUsers() != null && !target.getUsers().isEmpty()) {
				// Each name is appended, made clickable, then followed by ", ", and the count is
				// appended after the last one. For example, likers A and B with likeCount 2 give
				// "A, B, 2人点赞".
				for (int i = 0; i < target.getUsers().size(); i++) {
					builder.append(target.getUsers().get(i).getName());
					builder.setSpan(new UserClickSpan(appLogic,
									HeTargetDetailActivity.this, target.getUsers().get(i)),
							builder.length()
									- target.getUsers().get(i).getName()
											.length(), builder.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					builder.append(", ");
					if (i == target.getUsers().size() - 1) {
						builder.append(target.getLikeCount() + "人点赞");
					}
				}
				likeIcon.setVisibility(View.VISIBLE);
				likeUsersText.setVisibility(View.VISIBLE);
				likeUsersText.setText(builder);
				// LinkMovementMethod is what lets the UserClickSpan name spans receive taps.
				likeUsersText.setMovementMethod(LinkMovementMethod.getInstance());
				likeUsersText.setTextColor(getResources().getColor(R.color.detail_text));
			} else {
				likeIcon.setVisibility(View.GONE);
				likeUsersText.setVisibility(View.GONE);
			}

			// With no comments, the empty-state layout replaces the list.
			List<TaskComment> taskComments = target.getTaskComments();
			if (taskComments != null && !taskComments.isEmpty()) {
				noImageLayout.setVisibility(View.GONE);
				noCommentLayout.setVisibility(View.GONE);
				renderComments(taskComments);
			} else {
				noImageLayout.setVisibility(View.GONE);
				noCommentLayout.setVisibility(View.VISIBLE);
				commentListLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Posts a GridLayoutRunnable with no delay, so it runs on a later turn of the UI message queue
	 * rather than during the current call. It is given the item height, the column count 3, the
	 * row count and the grid.
	 */
	private void layoutGridAsync(GridView grid, int gridItemHeight, int col, int row) {
		grid.postDelayed(new GridLayoutRunnable(HeTargetDetailActivity.this, gridItemHeight, 3, row, grid), 0L);
	}

	/**
	 * Linear scan by id. It returns false for a null or empty list.
	 */
	private static boolean containsUserId(long id, List<User> users) {
		if (users != null && !users.isEmpty()) {
			for (User user : users) {
				if (user.getId() == id) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Precondition: imageProves is non-null, since it is read and may be modified. The upload
	 * placeholder is inserted into the caller's list itself.
	 */
	private void renderImageProves(List<ImageProve> imageProves) {
		// 发布者本人且未过判定期时，在列表首位放一个 id 为 -10001 的“发布图证”占位项
		if (target.getPublisUser().getId() == getLoginUser().getMemberId()
				&& target.getStatus() <= 2) {

			// Callers pass target's own list on every redraw, so this check keeps a second
			// placeholder from being added.
			boolean isContainDefault = false;
			if (imageProves != null && imageProves.size() > 0) {
				for (ImageProve prove : imageProves) {
					if (prove.getId() == -10001) {
						isContainDefault = true;
						break;
					}
				}
			}
			if (!isContainDefault) {
				ImageProve fakeProve = new ImageProve();
				fakeProve.setId(-10001);
				fakeProve.setContent("发布我的图片证明");
				imageProves.add(0, fakeProve);
			}
		}

		// The container is cleared and rebuilt from scratch on every call.
		imageProvesLayout.removeAllViews();

		// Every grid adapter below receives this same list object, which keeps growing. By the end
		// of the loop it holds the images of all proofs in order.
		ArrayList<String> allImages = new ArrayList<String>();
		for (int i = 0; i < imageProves.size(); i++) {
			final ImageProve prove = imageProves.get(i);
			DetailGridViewHolder holder = new DetailGridViewHolder(this);

			if (prove.getId() == -10001) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_image_prove_upload, null);

				TextView proveTitle = (TextView) view
						.findViewById(R.id.proveTitle);
				TextView deletePhotoText = (TextView) view
						.findViewById(R.id.deletePhotoText);
				TextView proveDetailText2 = (TextView) view
						.findViewById(R.id.proveDetailText2);

				// Proofs are numbered from the top down. For example, with three items, index 0 is
				// numbered 3. The placeholder sits at index 0, so it takes the highest number.
				proveTitle.setText("图证" + (imageProves.size() - i));
				proveDetailText2.setText(prove.getContent());
				deletePhotoText
						.setOnClickListener(new UploadProveClickListener(HeTargetDetailActivity.this));

				imageProvesLayout.addView(view);
			} else {
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_image_prove, null);

				// The holder field names do not match the views they hold: layout is the like
				// container, contentView the title, titleView the publish time, timeView the
				// content text, nameView the liker line, photoView the like icon, and countView
				// the delete text.
				holder.layout = (LinearLayout) view
						.findViewById(R.id.likeContainer);
				holder.contentView = (TextView) view
						.findViewById(R.id.proveTitle);
				holder.titleView = (TextView) view
						.findViewById(R.id.publishTimeText);
				holder.grid = (GridView) view
						.findViewById(R.id.grid);
				holder.timeView = (TextView) view
						.findViewById(R.id.contentText);
				holder.nameView = (TextView) view
						.findViewById(R.id.likeUsersText);
				holder.photoView = (ImageView) view
						.findViewById(R.id.proveLikeIcon);
				holder.countView = (TextView) view
						.findViewById(R.id.deleteTextView);

				// Only the publisher gets the delete action on each proof.
				if (target.getPublisUser().getId() == getLoginUser().getMemberId()) {

					holder.countView.setVisibility(View.VISIBLE);
					holder.countView
							.setOnClickListener(new DeleteProveClickListener(HeTargetDetailActivity.this, prove));

				} else {
					holder.countView.setVisibility(View.GONE);
				}

				holder.contentView.setText("图证" + (imageProves.size() - i));
				holder.titleView.setText(timeFormat.format(new Date(prove
						.getCreateTime())) + "发布");
				if (!TextUtils.isEmpty(prove.getImages())) {
					// Images are joined by ";". Empty parts are dropped, so "a;;b;" yields a and
					// b.
					String[] images = prove.getImages().split(";");
					List<String> temp = new ArrayList<String>();
					for (String image : images) {
						if (!TextUtils.isEmpty(image)) {
							temp.add(image);
						}
					}

					if (temp.size() > 0) {
						allImages.addAll(temp);
						holder.grid.setVisibility(View.VISIBLE);
						// Item height for a 3-column grid. For example, a width of 1080 gives
						// (1080 - 80) / 3 = 333. One to three images use 1 row, four to six use 2
						// rows, and seven or more use 3 rows.
						int gridItemHeight = (CommonUtils.screenWidth - 80) / 3;
						if (temp.size() < 4) {
							layoutGridAsync(holder.grid, gridItemHeight, 3, 1);
						} else if (temp.size() >= 4 && temp.size() < 7) {
							layoutGridAsync(holder.grid, gridItemHeight, 3, 2);
						} else {
							layoutGridAsync(holder.grid, gridItemHeight, 3, 3);
						}
						PhotoGridAdapter gridAdapter = new PhotoGridAdapter(
								HeTargetDetailActivity.this, appLogic, allImages);
						gridAdapter.replaceItems(temp);
						holder.grid.setAdapter(gridAdapter);
					} else {
						holder.grid.setVisibility(View.GONE);
					}
				} else {
					holder.grid.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(prove.getContent())) {
					holder.timeView.setVisibility(View.VISIBLE);
					holder.timeView.setText(prove.getContent());
				} else {
					holder.timeView.setVisibility(View.GONE);
				}

				// The like icon is filled when the logged-in member is among the proof's likers.
				if (containsUserId(getLoginUser().getMemberId(), prove.getLikeUsers())) {
					holder.photoView.setImageResource(R.drawable.icon_image_prove_like_select);
				} else {
					holder.photoView.setImageResource(R.drawable.icon_image_prove_like_normal);
				}

				// Same liker line as the target's, except the count is the list size itself. For
				// example, likers A and B give "A, B, 2人点赞".
				SpannableStringBuilder builder = new SpannableStringBuilder();
				if (prove.getLikeUsers() != null
						&& !prove.getLikeUsers().isEmpty()) {
					for (int j = 0; j < prove.getLikeUsers().size(); j++) {
						builder.append(prove.getLikeUsers().get(j).getName());
						builder.setSpan(
								new UserClickSpan(appLogic,
										HeTargetDetailActivity.this, prove.getLikeUsers().get(j)),
								builder.length()
										- prove.getLikeUsers().get(j)
												.getName().length(),
								builder.length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						builder.append(", ");
						if (j == prove.getLikeUsers().size() - 1) {
							builder.append(prove.getLikeUsers().size() + "人点赞");
						}
					}
				}

				holder.nameView.setText(builder);
				holder.nameView.setTextColor(getResources().getColor(
						R.color.detail_text));
				holder.nameView.setMovementMethod(LinkMovementMethod
						.getInstance());

				// The like container's click goes to ProveRemoveClickListener, which is given this
				// proof.
				holder.layout
						.setOnClickListener(new ProveRemoveClickListener(HeTargetDetailActivity.this,
								prove));

				imageProvesLayout.addView(view);

				// A 1 px full-width divider goes between proof rows but not after the last row.
				if (i != imageProves.size() - 1) {
					View line = new View(this);
					line.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 1));
					line.setBackgroundColor(0xffe1e1e1);
					imageProvesLayout.addView(line);
				}
			}
		}

	}

	/**
	 * Rebuilds every comment row. Each row is tagged with its comment id as a string. Since each
	 * comment adds exactly one child, a row's index equals its comment's index in the list, and
	 * DEL_TARGET_COMMENT relies on that. memberInfo is read without a check for the avatar, so
	 * every comment needs one.
	 */
	private void renderComments(List<TaskComment> comments) {
		TaskComment comment;
		DetailViewHolder holder;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
		commentListLayout.removeAllViews();
		for (int i = 0; i < comments.size(); i++) {
			comment = comments.get(i);
			View v = LayoutInflater.from(this).inflate(
					R.layout.item_target_comment, null);
			holder = new DetailViewHolder(this);
			// The id string tag is how DEL_TARGET_COMMENT finds this row later.
			v.setTag(comment.getCommentId() + "");
			holder.nameView = (TextView) v
					.findViewById(R.id.commentOneName);
			holder.timeView = (TextView) v
					.findViewById(R.id.commentOneTime);
			holder.contentView = (TextView) v
					.findViewById(R.id.contentText);

			holder.layout = (LinearLayout) v
					.findViewById(R.id.userlayout);
			holder.avatarView = (XCRoundImageView) v
					.findViewById(R.id.publisherAvatar);

			if (!TextUtils.isEmpty(comment.getMemberInfo().getIcon())) {
				AppHelper.loadImageWithMode(
						comment.getMemberInfo().getIcon(),
						comment.getMemberInfo().getSex(), holder.avatarView, picasso);
			}
			holder.timeView.setText(simpleDateFormat.format(new Date(comment
					.getCreateTime())));

			// Type 2 is a system row announcing a proof upload. Type 1 is a plain comment or a
			// reply to a member, and type 3 is a reply to a proof. Any other type leaves the
			// content text as the layout had it.
			if (comment.getType() == 2) {
				holder.nameView.setText("【系统消息-图证】");
				holder.nameView.setTextColor(getResources().getColor(R.color.app_blue));
				holder.contentView.setText(comment.getMemberInfo().getName() + "上传了图证");
			} else {
				SpannableStringBuilder builder = new SpannableStringBuilder();
				if (comment.getMemberInfo() != null) {
					builder.append(comment.getMemberInfo().getName());
					builder.setSpan(
							new UserClickSpan(appLogic, HeTargetDetailActivity.this, comment.getMemberInfo()),
							builder.length()
									- comment.getMemberInfo().getName()
											.length(), builder.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}

				holder.nameView.setText(builder);
				holder.nameView.setTextColor(getResources().getColor(
						R.color.detail_name));

				// A reply to a member starts with "回复 " and a clickable target name. Without both
				// members the raw content is shown.
				if (comment.getType() == 1) {
					if (comment.getMemberInfo() != null
							&& comment.getToMemberInfo() != null) {
						SpannableStringBuilder builder1 = new SpannableStringBuilder();
						builder1.append("回复 ");

						builder1.append(comment.getToMemberInfo().getName());
						builder1.setSpan(
								new UserClickSpan(appLogic,
										HeTargetDetailActivity.this, comment
												.getToMemberInfo()),
								builder1.length()
										- comment.getToMemberInfo().getName()
												.length(), builder1.length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

						builder1.append(" " + comment.getContent());
						holder.contentView.setText(builder1);
					} else {
						holder.contentView.setText(comment.getContent());
					}
				} else if (comment.getType() == 3) {
					holder.contentView.setText("回复【图证】："
							+ comment.getContent());
				}
			}

			// Avatar taps and row taps each get their own listener, given this comment.
			holder.avatarView.setOnClickListener(new CommentMemberClickListener(HeTargetDetailActivity.this, comment));
			holder.layout.setOnClickListener(new CommentClickListener(HeTargetDetailActivity.this, comment));

			commentListLayout.addView(v);
		}

	}

	/**
	 * Takes focus on the shared input. It then schedules ShowKeyboardTask to run 100 ms later on a
	 * new Timer, which runs it on the Timer's own thread, not the UI thread.
	 */
	public final void focusCommentInput() {
		commentInput.requestFocus();
		commentInput.setFocusableInTouchMode(true);
		commentInput.setFocusable(true);
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask(this), 100L);
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public final void onIdReceived(long id) {
		if (target != null) {
			target.setSuperviseRequestStatus(1);
			initData();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backView:
			hideKeyboard();
			finish();
			break;
		case R.id.detailChatView:
			if (target != null) {
				Intent intent = new Intent(this, ChatActivity.class);
				// The chat partner id is a fixed prefix followed by the publisher's numeric id.
				intent.putExtra("userId", "vvli__"
						+ target.getPublisUser().getId());
				startActivity(intent);
			}
			break;
		case R.id.detailShareView:
			if (target != null) {

				// Fills the ${target_content} placeholder in the session's share title and text
				// with the target content.
				String shareTitle = sessionState.getShareTitle().replace("${target_content}", target.getContent());
				String shareContent = sessionState.getShareContent().replace("${target_content}", target.getContent());

				// Either an Integer drawable id or a String URL, hence the Object type. The
				// "${system_icon}" setting picks the app logo, "${member_icon}" builds a resized
				// URL from the publisher icon, and any other value is used as is.
				Object shareImage;
				if ("${system_icon}".equals(sessionState.getShareIcon())) {
					shareImage = Integer.valueOf(R.drawable.share_logo);
				} else if ("${member_icon}".equals(sessionState.getShareIcon())) {
					String imgUrl = target.getPublisUser().getIcon();
					shareImage = "http://images.example/" + imgUrl + "?imageView2/1/w/100/q/100";
				} else {
					shareImage = sessionState.getShareIcon();
				}
				// The share link carries the target id and the viewer's member id as the promotion
				// code.
				String shareUrl = String.format("http://m.app.example/target/%s?promotionCode=%s", target.getTargetId(), getLoginUser().getMemberId());

				ActionSheetDialog dialog = new ActionSheetDialog(this, shareTitle, shareContent, shareUrl, shareImage, new HeTargetDetailCallback(this));
				dialog.show();

			}
			break;
		case R.id.publisherAvatar:
		case R.id.publisherName:
			if (target != null) {
				HeTargetListActivity.startWithUser(this, target.getPublisUser());
			}
			break;
		case R.id.likeButton:
			// Toggles the like. A null target falls through to the else branch, which then does
			// nothing. The replies arrive as TARGET_LIKE or TARGET_UNLIKE.
			if (target != null && !target.isLike()) {
				appLogic.getContactManager().getMyTargetService()
						.likeTarget(target.getTargetId(), HeTargetDetailActivity.this);
			} else {
				if (target != null) {
					appLogic.getContactManager().getMyTargetService()
							.unlikeTarget(target.getTargetId(), HeTargetDetailActivity.this);
				}
			}
			break;
		case R.id.followButton:
			if (target != null) {
				// This sends the desired new state, the opposite of the current flag.
				// COLLECT_TARGET reads it back from request.
				appLogic.getContactManager().getMyTargetService().collectTarget(target.getTargetId(),
						!target.isFollow(), HeTargetDetailActivity.this);
			}
			break;
		case R.id.contentImage:
			if (target != null) {
				ArrayList<String> images = new ArrayList<String>();
				// The target's images value is passed as a single entry, opened at index 0.
				images.add(target.getImages());
				ShowPhotosActivity.launch(this, images, "target", 0);
			}
			break;
		case R.id.primaryActionButton:
			// target is not checked for null here. The publisher may end the target while status
			// is at most 2. HeTargetDismissListener goes on the positive button, labelled
			// delete_cancel, and EndTargetDialogListener goes on the negative button, labelled
			// delete_sure.
			if (target.getPublisUser().getId() == getLoginUser().getMemberId()) {
				if (target.getStatus() <= 2) {
					ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
					builder.setMessage("提前结束目标，监督人将对目标进行判定，确定结束目标?");
					HeTargetDismissListener confirm = new HeTargetDismissListener(this);
					EndTargetDialogListener cancel = new EndTargetDialogListener(this);
					builder.setPositiveButton(R.string.delete_cancel, confirm);
					builder.setNegativeButton(R.string.delete_sure, cancel);
					builder.show();
				}

			} else {
				if (target.getStatus() == 2) {
					if ("true".equals(target.getSupervise())) {
						if (TextUtils.isEmpty(target.getTargetSuperviseResult())) { // 尚未判定
							ActivityUtils.onEvent(this, 8001);
							// LinkedHashMap keeps insertion order, so the success choice (value 1)
							// is listed before the failure choice (value 2).
							LinkedHashMap<String, Integer> itmes = new LinkedHashMap<>();
							itmes.put("目标执行成功", 1);
							itmes.put("目标执行失败", 2);
							ChoiceDialog choisDialog = new ChoiceDialog(this);
							choisDialog.setTitle("亲，请根据图证，对该目标执行结果进行判定~");
							choisDialog.setChoices(itmes, new JudgeChoiceListener(HeTargetDetailActivity.this));
							choisDialog.show();
						}
					}
				}

			}
			break;
		case R.id.rewardButton:
			if (target != null) {
				if (target.getPublisUser().getId() == getLoginUser().getMemberId()) {
					if (target.getStatus() < 2) {
						ActivityUtils.onEvent(this, 8005);
						// A zero balance opens the deposit dialog. Any other amount opens the pay
						// screen with the balance and target id as strings.
						if (target.getBalance() == 0) {
							InfoDialogBuilder depositDialogBuilder = new InfoDialogBuilder(this);
							depositDialogBuilder.setMessage("支付押金");
							DepositConfirmListener confirmListener = new DepositConfirmListener(this,
									depositDialogBuilder);
							depositDialogBuilder.setPositiveButton(
									R.string.delete_cancel, new CloseDialogListener(HeTargetDetailActivity.this));
							depositDialogBuilder.setNegativeButton(
									R.string.delete_sure, confirmListener);
							depositDialogBuilder.create().show();
						} else {
							PayTargetMoneyActivity.start(this,
									target.getContent(),
									target.getBalance() + "",
									target.getTargetId() + "", null);
						}
					} else if (target.getStatus() == 3) {
						// At status 3 the publisher opens the red packet detail in mode 2.
						MyRedPackageDetailActivity.start(this, target, 2);
					}

				} else {
					if (target.getStatus() == 3) {
						if ("true".equals(target.getSupervise())) {
							if (target.isRedEnvelope()
									&& !TextUtils.isEmpty(target
											.getTargetSuperviseResult())) {
								// Shows a loading dialog, which is dismissed by the RECEIVE_RED
								// success or failure branch.
								showLoadingDialog("领取中...");
								ActivityUtils.onEvent(this, 7001);
								appLogic.getContactManager()
										.getTargetService().receiveRedEnvelope(target
												.getTargetId(), HeTargetDetailActivity.this);
							} else {
								ActivityUtils.onEvent(this, 7003);
								// Supervisors who have judged open the detail in mode 2; everyone
								// else opens it in mode 1.
								if (!TextUtils.isEmpty(target
										.getTargetSuperviseResult())) {
									MyRedPackageDetailActivity.start(
											HeTargetDetailActivity.this, target, 2);
								} else {
									MyRedPackageDetailActivity.start(
											HeTargetDetailActivity.this, target, 1);
								}
							}
						} else {
							MyRedPackageDetailActivity.start(
									HeTargetDetailActivity.this, target, 1);
						}
					}
				}
			}
			break;
		case R.id.superviseActionButton:
			if (target != null) {
				if (target.getPublisUser().getId() == getLoginUser().getMemberId()) {
					// Invitations start only at status 1, even though the button is shown for any
					// status below 2.
					if (target.getStatus() == 1) {
						InvateFriendActivity.start(this,
								target.getTargetId() + "", target.getContent(),
								target.getBalance() + "", "back");
					}
				} else if ("true".equals(target.getSuperviseRequest())) {
					if (target.getStatus() < 2) {
						showLoadingDialog("提交中...");
						ActivityUtils.onEvent(this, 8002);
						appLogic.getContactManager()
								.getTargetService().acceptSuperviseInvitation(target.getTargetId(),
										HeTargetDetailActivity.this);
					}
				} else if (target.getSuperviseRequestStatus() == 0
						&& "false".equals(target.getSupervise())) {
					if (target.getStatus() < 2) {
						// A session judge count of zero or less shows the daily limit notice
						// instead of opening the request screen.
						if (sessionState.getJudgeCount() <= 0) {
							ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
							builder.setMessage("每天只能申请监督5个目标；发消息告诉TA，让Ta主动邀请你监督吧");
							builder.setNegativeButton(R.string.dialog_known, new CancelDialogListener(HeTargetDetailActivity.this));
							builder.setCancelable(false);
							builder.create().show();
						} else {
							ActivityUtils.onEvent(this, 11007);
							if (target != null) {
								SendJudgeRequestActivity.start(this, target.getTargetId());
							}
						}
					}

				}
			}

			break;
		case R.id.superviseListText:
			if (target != null) {
				// The cast requires the supervise list to be an ArrayList; any other List type
				// throws ClassCastException.
				SuperpersonListActivity.launch(this, (ArrayList<User>) (target.getSuperviseList()));
			}
			break;
		case R.id.judgeRequestLayout:
			if (target != null) {
				RequestJudgeActivity.launch(this, target.getTargetId());
			}
			break;
		case R.id.judgeDetailLayout:
			if (target != null) {
				JudgeDetailActivity.launch(this, target.getTargetId());
			}
			break;
		case R.id.payPersonText1:
			if (target != null) {
				ActivityUtils.onEvent(this, 11010);
				PayPersonActivity.start(this, target.getTargetId() + "");
			}
			break;
		case R.id.rewardRecordText:
			if (target != null) {
				TargetRewardListActivity.launch(this, target.getTargetId());
			}
			break;
		case R.id.proveTabLayout:
			// source is set before redrawing, so a later initData keeps this tab.
			source = 0;
			if (target != null) {
				showImageProvesTab();
			}
			break;
		case R.id.commentTabTextView:
			source = 1;
			if (target != null) {
				showCommentsTab();
			}
			break;
		case R.id.sendButton:
			if (target != null) {

				// Rejects empty input and input over 300 characters, with a toast for each.
				// length() counts UTF-16 units.
				if (TextUtils.isEmpty(commentInput.getText().toString())) {
					ToastUtils.show(R.string.detail_comment_empty, ToastUtils.ToastStatus.ERROR);
					return;
				}

				if (commentInput.getText().toString().length() > 300) {
					ToastUtils.show(getString(R.string.detail_comment_too_long));
					return;
				}

				// Posting runs the disable step on the UI thread after this click handler returns.
				sendButton.post(new DisableButtonTask(this));

				if (replyTarget != null) {

					// Replying to a type 2 system row sends type 3 with refObj parsed as a long,
					// which fails for non-numeric text. Any other reply sends type 1 to the
					// author's id, or 0 when the viewer answers their own comment, the same value
					// as a plain comment.
					if (replyTarget.getType() == 2) {
						appLogic
								.getContactManager()
								.getMyTargetService()
								.commentTarget(target
												.getTargetId(),
										3,
										Long.parseLong(replyTarget.getRefObj()),
										commentInput.getText().toString(), HeTargetDetailActivity.this);
					} else {
						appLogic
								.getContactManager()
								.getMyTargetService()
								.commentTarget(target
												.getTargetId(),
										1, replyTarget
												.getMemberInfo().getId() == getLoginUser()
												.getMemberId() ? 0L
												: replyTarget.getMemberInfo()
														.getId(), commentInput
												.getText().toString(), HeTargetDetailActivity.this);
					}

				} else {
					// Plain comment: type 1 with target member 0.
					appLogic.getContactManager().getMyTargetService()
							.commentTarget(target.getTargetId(),
									1, 0L,
									commentInput.getText().toString(), HeTargetDetailActivity.this);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back on this screen, the shared input is this screen's again.
		commentInput = (EditText) findViewById(R.id.commentInput);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appLogic.removeTaskTargetListener((TargetCallback) this);
		appLogic.removeProgressListener((IdCallback) this);
		if (appLogic.getCache().get(TAG) == mHandler) {
			appLogic.getCache().remove(TAG);
		}
	}

	@Override
	public void serviceCallback(ActionTypes action, int statusCode,
			Object object) {

	}

	@Override
	public void serviceFailure(ActionTypes action, Object error, int statusCode) {
		// Failures rejected by handleErrorCode are ignored here.
		if (!handleErrorCode(statusCode)) {
			return;
		}

		switch (action) {
		case TARGET_DETAIL:
			// Only code 400001 on a detail load shows the server message. The dialog cannot be
			// cancelled and closes through ExitDialogListener. Other detail failures show nothing.
			if (statusCode == 400001) {
				String message = error.toString();
				ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
				builder.setMessage(message);
				ExitDialogListener onClickListener = new ExitDialogListener(this);
				builder.setNegativeButton(R.string.delete_sure, onClickListener);
				builder.setCancelable(false);
				builder.create().show();
			}
			break;
		case CLOSE_TARGET:
			dismissDialog();
			break;
		case COMMENT_TARGET:
			dismissDialog();
			// Re-enables sending after a failed comment, because the button was disabled before
			// the request.
			sendButton.setEnabled(true);
			ToastUtils.show(error);
			break;
		case ADD_SUPER_USER:
			dismissDialog();
			ToastUtils.show(error);
			break;
		case RECEIVE_RED:
			dismissDialog();
			ToastUtils.show(error);
			break;
		// This branch only shows a toast; no loading dialog is dismissed.
		case DEL_IMAGE_PROVE:
			ToastUtils.show(error);
			break;
		case DEL_TARGET_COMMENT:
			dismissDialog();
			ToastUtils.show(error);
			break;
		case CHECK_TARGET_RESULT:
			dismissDialog();
			ToastUtils.show(error);
			break;
		default:
			break;
		}
	}

	@Override
	public void serviceSuccess(ActionTypes action, Object request,
			Object object) {
		long result;

		switch (action) {
		case TARGET_DETAIL:
			if (object != null) {
				// The new object replaces target completely, and initData redraws every area from
				// it.
				target = (TaskTarget) object;
				if (target != null) {
					initData();
				}
			}
			break;
		case TARGET_LIKE: {
			// Updates the like state locally without a reload: the viewer is added to users and
			// likeCount rises by 1. showCommentsTab then rebuilds the liker line.
			// target.getUsers() must be non-null.
			User user = new User();
			user.setId(getLoginUser().getMemberId());
			user.setName(getLoginUser().getName());
			target.getUsers().add(user);
			target.setLike(true);
			target.setLikeCount(target.getLikeCount() + 1);
			showCommentsTab();
			likeButton.setBackgroundResource(target
					.isLike() ? R.drawable.icon_main_target_praise_select : R.drawable.icon_main_target_praise);
			break;
		}
		case TARGET_UNLIKE: {
			// Removes only the first liker with the viewer's id, then lowers likeCount by 1.
			int position = -1;
			for (int i = 0; i < target
					.getUsers().size(); i++) {
				User user1 = target
						.getUsers().get(i);
				if (user1.getId() == getLoginUser().getMemberId()) {
					position = i;
					break;
				}

			}
			if (position >= 0) {
				target.getUsers()
						.remove(position);
			}

			target.setLike(false);
			target.setLikeCount(target.getLikeCount() - 1);
			showCommentsTab();
			likeButton
					.setBackgroundResource(target.isLike() ? R.drawable.icon_main_target_praise_select
							: R.drawable.icon_main_target_praise);
			break;
		}
		case CLOSE_TARGET:
			// Sets status 2 locally and redraws, which hides the end button and moves the judging
			// text to its count form.
			dismissDialog();
			target.setStatus(2);
			initData();
			break;
		case COMMENT_TARGET: {
			sendButton.setEnabled(true);
			// Builds the new comment locally from the id in object. The content is read from the
			// input here, before the input is cleared at the end of this branch.
			final TaskComment taskComment = new TaskComment();
			taskComment.setCommentId(Long.parseLong(object.toString()));
			taskComment.setCreateTime(System.currentTimeMillis());
			taskComment.setContent(commentInput.getText().toString());
			User member = new User();
			member.setId(getLoginUser().getMemberId());
			member.setName(getLoginUser().getName());
			member.setSex(getLoginUser().getSex());
			member.setIcon(getLoginUser().getIcon());

			if (replyTarget != null) {
				if (replyTarget.getType() == 2) {
					taskComment.setRefObj(replyTarget.getRefObj());
					taskComment.setType(3);
				} else {
					taskComment.setType(1);
					User toMember = new User();
					toMember.setId(replyTarget.getMemberInfo().getId());
					toMember.setName(replyTarget.getMemberInfo().getName());
					taskComment.setToMemberInfo(toMember);
				}
			} else {
				taskComment.setType(1);
				taskComment.setToMemberInfo(null);
			}

			taskComment.setMemberInfo(member);
			// With a list present the comment is appended and redrawn through DetailLoadTask.
			// Without one, the full detail is reloaded instead.
			if (target.getTaskComments() != null) {
				target.getTaskComments().add(taskComment);
				runOnUiThread(new DetailLoadTask(this));
			} else {
				appLogic.getContactManager().getMyTargetService().loadTargetDetail(target.getTargetId(), HeTargetDetailActivity.this);
			}
			// Clears the reply target and the input, so the next send is a plain comment.
			replyTarget = null;
			commentInput.setText("");
			break;
		}
		case ADD_SUPER_USER: {
			// Sets the button to the disabled "supervising" state directly. refreshSuperviseList
			// reaches the same state afterwards, because supervise becomes "true".
			dismissDialog();
			ToastUtils.show("已确认成为了该目标监督人");
			superviseActionButton.setText("已监督");
			superviseActionButton.setEnabled(false);
			superviseActionButton.setVisibility(View.VISIBLE);
			superviseActionButton.setTextColor(getResources().getColor(R.color.app_gray));
			superviseActionButton.setBackgroundResource(R.drawable.btn_sendjudgerequest_bg_grey2);
			User superuser = new User();
			superuser.setId(getLoginUser().getMemberId());
			superuser.setName(getLoginUser().getName());
			// Adds the viewer as a supervisor; the supervise list must be non-null.
			target.getSuperviseList().add(superuser);
			target.setSuperviseRequest("false");
			target.setSupervise("true");
			refreshSuperviseList();
			break;
		}
		case COLLECT_TARGET: {
			// request carries the new follow state after "####", for example "x####true".
			// Index 1 holds that state.
			boolean isFlow = Boolean.parseBoolean(request.toString().split("####")[1]);
			target.setFollow(isFlow);
			followButton.setBackgroundResource(target
					.isFollow() ? R.drawable.icon_targetdetail_collect_select
					: R.drawable.icon_targetdetail_collect_normal);
			break;
		}
		// object holds the amount shown in the toast. Clearing the red envelope flag makes a later
		// initData show the detail label instead of "claim".
		case RECEIVE_RED: {
			dismissDialog();
			String tip = "恭喜你,领到[" + object + "]元红包";
			ToastUtils.show(tip);
			rewardButton.setText("红包详情");
			rewardButton.setTextColor(getResources().getColor(R.color.app_gray));
			rewardButton.setBackgroundResource(0);
			target.setRedEnvelope(false);
			break;
		}
		case LIKE_IMAGE_PROVE: {
			User uTemp = new User();
			uTemp.setId(getLoginUser().getMemberId());
			uTemp.setName(getLoginUser().getName());

			// request is the prove id as a decimal string. It is parsed to int and compared
			// with each prove's id.
			int proveId = Integer.parseInt(request.toString());
			for (int i = 0; i < target.getImageProves().size(); i++) {
				ImageProve temp = target.getImageProves().get(i);
				if (proveId == temp.getId()) {
					// The viewer is added only if absent, so a repeated success does not list them
					// twice.
					boolean isLike = containsUserId(uTemp.getId(), temp.getLikeUsers());
					if (!isLike) {
						temp.getLikeUsers().add(uTemp);
					}
					target.getImageProves().set(i, temp);
				}
			}

			// DetailReloadTask runs on the UI thread to redraw after the change.
			runOnUiThread(new DetailReloadTask(this));
			break;
		}
		case DEL_IMAGE_PROVE: {
			int position = -1;
			// request holds the id of the deleted proof. The first proof with that id is removed
			// and the proof tab redrawn. If none matches, nothing changes.
			result = Long.parseLong(request.toString());
			List<ImageProve> proves = target.getImageProves();
			final int provesSize = proves.size();
			for (int i = 0; i < provesSize; i++) {
				ImageProve prove = proves.get(i);
				if (prove.getId() == result) {
					position = i;
					break;
				}
			}

			if (position >= 0) {
				target.getImageProves().remove(position);
				showImageProvesTab();
			}

			break;
		}
		case DEL_TARGET_COMMENT: {
			dismissDialog();

			// Finds the row whose tag equals the deleted id. For example, tags "7", "9" and "12"
			// with id 9 give position 1. The comment at the same index in the list is then
			// removed.
			result = Long.parseLong(request.toString());
			int position = -1;
			for (int i = 0; i < commentListLayout.getChildCount(); i++) {
				if (commentListLayout.getChildAt(i).getTag()
						.equals(result + "")) {
					position = i;
					break;
				}
			}
			if (position >= 0) {
				commentListLayout.removeViewAt(position);
				target.getTaskComments().remove(position);
				if (commentListLayout.getChildCount() == 0) {
					commentListLayout.setVisibility(View.GONE);
					noCommentLayout.setVisibility(View.VISIBLE);
				} else {
					commentListLayout.setVisibility(View.VISIBLE);
					noCommentLayout.setVisibility(View.GONE);
				}
			}
			// The count is refreshed even when no row matched.
			commentCountText
					.setText(target.getTaskComments() == null ? "评论 0"
							: "评论 " + target.getTaskComments().size());

			break;
		}
		case CHECK_TARGET_RESULT:
			// Only the button changes to the disabled "judged" state; the target object is left
			// unchanged.
			dismissDialog();
			ToastUtils.show("您的判定结果已提交");
			primaryActionButton.setText("已判定");
			primaryActionButton.setTextColor(getResources().getColor(R.color.app_gray));
			primaryActionButton.setBackgroundResource(0);
			primaryActionButton.setEnabled(false);
			break;
		default:
			break;
		}

	}
}
