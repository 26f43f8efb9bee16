/*
 * Displays one Active passed in the launching intent under the extra "active": its background
 * image loaded with Picasso, start and end times, rule, participant count and one orange line per
 * prize. initLayout creates the Picasso instance, initViews reads the Active and binds the views,
 * and initData fills them in, so initData depends on both earlier steps having run. Of the three
 * buttons only the gift button is shown; it opens ActiveGiftUserActivity for this Active's id, and
 * back closes the screen.
 */
package com.melveren.frigoal.module.main.activity;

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
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActiveDetailActivity extends BaseActivity implements ServiceListener {

	private TextView backButton;
    private TextView titleView;
	private ImageView backgroundImage;
    private TextView memberCountView;
    private TextView ruleView;
    private TextView startTimeView;
    private TextView endTimeView;
    private LinearLayout prizeContainer;
    private Button firstButton;
    private Button secondButton;
    private Button giftButton;
    private Active active;
    /**
     * Built once in the constructor; the pattern gives year, month and day with Chinese unit
     * characters, then 24-hour time to the second.
     */
    private SimpleDateFormat dateFormat;
    private Picasso picasso;

    public ActiveDetailActivity() {
        super();
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    }

    @Override
	public final void initLayout() {
		setContentView(R.layout.activity_active_detail);
		picasso = Picasso.with(this);
	}

	@Override
	public final void initViews() {
        // Every later use of the activity's data goes through this field, so it must be set before
        // initData runs.
        active = (Active)getIntent().getSerializableExtra("active");

		backButton = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
		backButton.setOnClickListener(this);
		titleView.setText("活动详情");

        prizeContainer = (LinearLayout) findViewById(R.id.prize_container);
        backgroundImage = (ImageView) findViewById(R.id.background);
        memberCountView = (TextView) findViewById(R.id.member_count);
        ruleView = (TextView) findViewById(R.id.rule);
        startTimeView = (TextView) findViewById(R.id.start_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        firstButton = (Button) findViewById(R.id.btn_1);
        secondButton = (Button) findViewById(R.id.btn_2);
        giftButton = (Button) findViewById(R.id.btn_gift);

        // The two generic buttons from the layout are hidden, leaving the gift button as the only
        // action.
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
        giftButton.setVisibility(View.VISIBLE);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
	}

    /**
     * 添加奖品
     */
    private void addPrizeViews(){
        // Adds nothing when there is no Active, no prize list or an empty one; otherwise one
        // TextView per prize, in list order.
        if(active != null && active.getPrizeList() != null && active.getPrizeList().size() > 0){
            TextView view = null;
            for (Prize prize : (java.util.List<Prize>) active.getPrizeList()){
                view = new TextView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are in pixels, whereas setTextSize(float) below takes sp.
                lp.leftMargin = 20;
                lp.rightMargin = 20;
                lp.topMargin = 10;
                view.setLayoutParams(lp);
                view.setTextSize(14);
                view.setTextColor(getResources().getColor(R.color.orange));
                // Ranking 1 with content X gives "第1名 : X".
                view.setText("第" + prize.getRanking() + "名 : " + prize.getContent());
                prizeContainer.addView(view);
            }
        }
    }

	@Override
	public final void initData() {

        picasso.load(active.getBackground()).into(backgroundImage);
        
        // Start and end times are treated as epoch milliseconds, which is what Date(long) expects.
        startTimeView.setText("开始时间:" + dateFormat.format(new Date(active.getStartTime())));
        endTimeView.setText("结束时间:" + dateFormat.format(new Date(active.getEndTime())));
        ruleView.setText(active.getRule());
        memberCountView.setText("已有" + active.getMemberCount() + "人参与");

        addPrizeViews();
	}

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            //返回
            case R.id.back:
                    finish();
                break;
            case R.id.btn_gift:
                // Only the id is passed on, not the rest of the Active.
                ActiveGiftUserActivity.launch(this, active.getId());
        }
    }

    @Override
    public void serviceSuccess(ActionTypes action,Object arg1,Object arg2) {
    }

    @Override
    public void serviceFailure(ActionTypes action,Object arg1, int arg2) {
    }

    @Override
    public void serviceCallback(ActionTypes action,int arg1, Object arg2) {
    }

}
