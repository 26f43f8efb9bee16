/*
 * Clickable text span for AboutSuperMoneyTipsActivity that opens MyMoneyPackageActivity when the
 * spanned text is tapped.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melveren.frigoal.module.my.MyMoneyPackageActivity;

public final class MoneyPackageLinkSpan extends ClickableSpan {

    public MoneyPackageLinkSpan(AboutSuperMoneyTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MyMoneyPackageActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        // Colors the link from the activity's resources and turns off the underline that
        // ClickableSpan draws by default.
        textpaint.setColor(activity.getResources().getColor(0x7f060007));
        textpaint.setUnderlineText(false);
    }

    final AboutSuperMoneyTipsActivity activity;
}
