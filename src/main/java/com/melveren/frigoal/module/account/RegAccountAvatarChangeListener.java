/*
 * Keeps the registration avatar preview in line with the selected gender button, but only while
 * the user has not picked an avatar bitmap of their own.
 */
package com.melveren.frigoal.module.account;

import android.widget.RadioGroup;
import com.melveren.frigoal.R;

final class RegAccountAvatarChangeListener implements RadioGroup.OnCheckedChangeListener {

    final RegAccountProfileActivity activity;

    RegAccountAvatarChangeListener(final RegAccountProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // A chosen bitmap always wins. Any checked id other than the two gender buttons leaves the
        // image unchanged.
        if ((group.getCheckedRadioButtonId() == R.id.man_rb) && (this.activity.avatarBitmap == null)) {
            this.activity.avatarImage.setImageResource(R.drawable.icon_default_avatar_man);
        } else if ((group.getCheckedRadioButtonId() == R.id.women_rb) && (this.activity.avatarBitmap == null)) {
            this.activity.avatarImage.setImageResource(R.drawable.icon_default_avatar_women);
        }
    }
}
