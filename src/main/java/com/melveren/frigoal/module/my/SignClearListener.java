/*
 * Empties the signature input box when the clear control is tapped.
 */
package com.melveren.frigoal.module.my;

import android.view.View;

final class SignClearListener implements View.OnClickListener {
    final UpdateSignActivity activity;

    SignClearListener(UpdateSignActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
      this.activity.signInput.setText("");
    }
}
