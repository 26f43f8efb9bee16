/*
 * Shows a fixed, two-line explanation of where a goal's deposit goes, in one TextView; the
 * trailing wallet words of the first line carry a MoneyPackageLinkSpan. Both the back view and the
 * return_mymoney view close the activity.
 */
package com.melveren.frigoal.module.main.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;

public class AboutSuperMoneyTipsActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private TextView descriptionView;

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_about_supermoney_tips);
    }

    @Override
    public final void initViews() {
        backButton = (TextView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("押金流向说明");
        descriptionView = (TextView) findViewById(R.id.about_list);
        //我的钱包
        findViewById(R.id.return_mymoney).setOnClickListener(this);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("目标完成，押金将退回我的钱包");
        // The span covers only the four characters just appended: the first line is 14 characters,
        // so the range is 10 to 14, and INCLUSIVE_EXCLUSIVE keeps the newline appended next out of
        // it.
        ssb.setSpan(new MoneyPackageLinkSpan(this), ssb.length()-"我的钱包".length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append("\n目标未完成，押金将打赏目标监督人");
        descriptionView.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass touches to the span, so it could
        // not be clicked.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            // Falls through, so both ids end the screen.
            case R.id.back:
            case R.id.return_mymoney:
                finish();
                break;
        }
    }

}
