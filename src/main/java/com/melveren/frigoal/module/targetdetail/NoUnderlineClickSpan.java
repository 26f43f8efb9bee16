/*
 * Clickable text span that draws its text in the app blue colour with no underline. Its click
 * handler has no body, so a tap on the span triggers nothing here.
 */
package com.melveren.frigoal.module.targetdetail;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import com.melveren.frigoal.R;

public final class NoUnderlineClickSpan extends ClickableSpan {
   final HeTargetDetailActivity activity;
   private Context mContext;

   public NoUnderlineClickSpan(HeTargetDetailActivity activity, Context mContext) {
      this.activity = activity;
      this.mContext = mContext;
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      // The colour is read from the resources of the context given at construction, not from the
      // activity.
      int color = this.mContext.getResources().getColor(R.color.app_blue);
      paint.setColor(color);
      paint.setUnderlineText(false);
   }

   @Override
   public final void onClick(View view) {
   }
}
