/*
 * Shows the swipeable guide pages and a skip button. Page changes go to GuidePageChangeListener,
 * which moves the indicator dots. Skipping goes to the main screen for a user with a token, or to
 * login otherwise, and finishes this activity either way. The service-listener callbacks do
 * nothing.
 */
package com.melveren.frigoal;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.account.LoginActivity;
import com.melveren.frigoal.module.main.adapter.GuidePagerAdapter;
import com.umeng.analytics.MobclickAgent;

public class GuidePageActivity extends BaseActivity implements ServiceListener {

    private ViewPager viewPager;
    private TextView skipButton;

    @Override
    public final void initLayout() {
        setContentView(R.layout.guide_activity);
    }

    @Override
    public final void initViews() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        skipButton = (TextView) findViewById(R.id.guide_skip);
        // The activity itself is the click listener; onClick handles only the skip view's id.
        skipButton.setOnClickListener(this);

        viewPager.setAdapter(new GuidePagerAdapter(this));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_skip: {
                // 自定义跳过
                MobclickAgent.onEvent(this, "guide_p_btn");
                // A stored user without a token is treated like no user and is sent to login.
                if (getLoginUser() != null && getLoginUser().getToken() != null) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void serviceCallback(ActionTypes actionType, int page, Object obj) {
    }

    @Override
    public void serviceFailure(ActionTypes actionType, Object arrayList, int message) {

    }

    @Override
    public void serviceSuccess(ActionTypes actionType, Object obj, Object arrayList) {
    }
}
