/*
 * Shows the detail screen for one activity. The Active carried in the launching intent supplies
 * the id that initData sends to a service request. When the ACTIVE_DETAIL result arrives in
 * serviceSuccess, it replaces the field and fills the header image, times, rule, member count,
 * button visibility and prize rows. Every click handler reads the same active field, whether it
 * came from the intent, the service result or saved state.
 */
package com.melveren.frigoal.module.main.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.Active;
import com.melveren.frigoal.common.bean.Prize;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.view.ActionSheetDialog;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.setting.ServiceWebActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActiveMainActivity extends BaseActivity implements ServiceListener {
    /**
     * Created in initLayout and used only to load the header image once details arrive.
     */
    private Picasso picasso;
    // 活动实体
    private Active active;

    // 头部返回
    private TextView backView;
    // 标题
    private TextView titleView;
    // 头部排行榜
    private TextView rankView;

    private LinearLayout contentLayout;

    /**
     * Receives one TextView per prize, added by showPrizes.
     */
    private LinearLayout prizeContainer;
    // 活动头图
    private ImageView headerImageView;
    // 参与人数
    private TextView memberCountView;
    // 活动规则
    private TextView ruleView;
    // 开始时间
    private TextView startTimeView;
    // 结束时间
    private TextView endTimeView;

    // 参与按钮
    private Button joinButton;
    // 分享按钮
    private Button shareButton;
    // 获奖用户按钮
    private Button giftUserButton;

    /**
     * Hidden in initViews and never shown again in this class.
     */
    private LinearLayout emptyLayout;

    /**
     * Formats the start and end times, which are read as epoch milliseconds through new
     * Date(long), with Chinese year, month and day markers and 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_active_main);

        // Picasso.with returns a shared instance, so holding it in a field costs nothing extra.
        picasso = Picasso.with(this);
    }

    @Override
    public final void initViews() {

        // initData reads this object's id, so the launching intent must carry an Active under the
        // key "active".
        active = (Active) getIntent().getSerializableExtra("active");


        backView = (TextView) findViewById(R.id.textview_head_back);
        titleView = (TextView) findViewById(R.id.textview_head_title);
        rankView = (TextView) findViewById(R.id.textview_head_operation);

        // The shared header's operation slot is turned into the ranking entry here, and onClick
        // handles it by its id.
        rankView.setVisibility(View.VISIBLE);
        rankView.setText("排行榜");
        rankView.setTextColor(getResources().getColor(R.color.common_head_bg));
        rankView.setOnClickListener(this);


        backView.setOnClickListener(this);
        titleView.setText("活动详情");


        contentLayout = (LinearLayout) findViewById(R.id.layout_active_main);
        contentLayout.setBackgroundColor(-1118482);

        prizeContainer = (LinearLayout) findViewById(R.id.layout_prizes);
        headerImageView = (ImageView) findViewById(R.id.imageview_active_head);
        memberCountView = (TextView) findViewById(R.id.textview_active_membercount);
        ruleView = (TextView) findViewById(R.id.textview_active_rule);
        startTimeView = (TextView) findViewById(R.id.textview_active_starttime);
        endTimeView = (TextView) findViewById(R.id.textview_active_endtime);
        joinButton = (Button) findViewById(R.id.button_active_join);
        shareButton = (Button) findViewById(R.id.button_active_share);
        giftUserButton = (Button) findViewById(R.id.button_active_gift_user);

        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        emptyLayout.setVisibility(View.GONE);

        joinButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        giftUserButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Passing this as the listener routes the reply to serviceSuccess with ACTIVE_DETAIL.
        appLogic.getContactManager().getMyTargetService().requestActiveDetail(active.getId(), this);
    }

    @Override
    public void serviceSuccess(ActionTypes actionType, Object sender, Object result) {
        switch (actionType) {
            case ACTIVE_DETAIL:
                // A null result leaves the intent copy of active and the layout defaults in place.
                if (result != null) {
                    active = (Active) result;
                    // Query parameters carrying the screen width are appended to the image address
                    // so the image service can size it to the display. The avatar drawable is
                    // shown while loading and if the load fails.
                    picasso.load(active.getHeaderImage() + "?imageView2/0/w/" + CommonUtils.screenWidth + "/interlace/1")
                            .error(R.drawable.app_message_avatar).placeholder(R.drawable.app_message_avatar)
                            .into(headerImageView);
                    startTimeView.setText(dateFormat.format(new Date(active.getStartTime())));
                    endTimeView.setText(dateFormat.format(new Date(active.getEndTime())));
                    ruleView.setText(active.getRule());
                    memberCountView.setText(active.getMemberCount() + "人参与");

                    // An activity whose end time is earlier than the current clock counts as
                    // ended. Join and share are hidden and only the winners button is shown;
                    // otherwise the reverse.
                    if (active.getEndTime() < System.currentTimeMillis()) {
                        // 活动已经结束，隐藏按钮
                        joinButton.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                        giftUserButton.setVisibility(View.VISIBLE);
                    } else {
                        joinButton.setVisibility(View.VISIBLE);
                        shareButton.setVisibility(View.VISIBLE);
                        giftUserButton.setVisibility(View.GONE);
                    }
                    showPrizes();
                }
                break;

        }
    }

    /**
     * Failures and callbacks are ignored, so the screen keeps its layout defaults and the buttons
     * still act on the intent copy of active.
     */
    @Override
    public void serviceFailure(ActionTypes actionType, Object sender, int responseCode) {
    }

    @Override
    public void serviceCallback(ActionTypes actionType, int itemId, Object sender) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_head_back:
                finish();
                break;
            case R.id.textview_head_operation:
                ActivityUtils.onEvent(this, 1027);
                // Opens the ranking page in ServiceWebActivity with type 3. The address is built
                // from the activity id, with the logged-in member id as the promotion code.
                ServiceWebActivity.start(this, 3, String.format("http://m.app.example/activity/%s/top?promotionCode=%s", active.getId(), getLoginUser().getMemberId()));
                break;
            case R.id.button_active_join:
                ActivityUtils.onEvent(this, 1022);
                // The server-supplied join flag blocks a second entry; otherwise
                // PublishTargetActivity opens via startEdit with 1, the activity id and its tags.
                if (active.isJoin()) {
                    ToastUtils.show("你已经参加过该活动啦，不能重复参加了哦");
                } else {
                    PublishTargetActivity.startEdit(this, 1, active.getId(), active.getTags());
                }
                break;
            case R.id.button_active_share:
                // The share link uses the same id and promotion-code pattern as the ranking page.
                // The dialog receives the tags, content, link, launcher icon and an update
                // listener.
                String url = String.format("http://m.app.example/activity/%s?promotionCode=%s", active.getId(), getLoginUser().getMemberId());
                new ActionSheetDialog(this, active.getTags(), active.getContent(), url, R.drawable.ic_launcher, new ActiveMainUpdateListener(this)).show();
                break;
            case R.id.button_active_gift_user:
                // Only reachable once the activity has ended, since the button is visible only in
                // that branch.
                ActiveGiftUserActivity.launch(this, active.getId());
                break;

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the object saved in onSaveInstanceState so click handlers work after the
        // activity is recreated.
        if (savedInstanceState != null) {
            active = (Active) savedInstanceState.getSerializable("active");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("active", active);
    }

    private void showPrizes() {
        // The font is loaded from assets on every call and applied to each prize row.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Lanting.ttf");
        // A null activity or a null or empty prize list adds no rows.
        if (active != null && active.getPrizeList() != null && active.getPrizeList().size() > 0) {
            for (Prize prize : (List<Prize>) active.getPrizeList()) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // LayoutParams margins are raw pixels, while setTextSize(14) below is in scaled
                // pixels.
                layoutParams.leftMargin = 20;
                layoutParams.rightMargin = 20;
                layoutParams.topMargin = 10;
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.common_text_color_dark));
                // For ranking 1, count 3 and content X, the row reads 第1名(3人) : X.
                textView.setText("第" + prize.getRanking() + "名(" + prize.getCount() + "人) : " + prize.getContent());
                textView.setTypeface(tf);
                prizeContainer.addView(textView);
            }
        }
    }
}
