package com.melveren.frigoal.module.account;

import android.widget.RadioGroup;

final class RegAccountAvatarChangeListener implements RadioGroup.OnCheckedChangeListener {

    final RegAccountProfileActivity activity;

    RegAccountAvatarChangeListener(final RegAccountProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if ((group.getCheckedRadioButtonId() == 2131558429) && (this.activity.avatarBitmap == null)) {
            this.activity.avatarImage.setImageResource(2130837775);
        } else if ((group.getCheckedRadioButtonId() == 2131558430) && (this.activity.avatarBitmap == null)) {
            this.activity.avatarImage.setImageResource(2130837776);
        }
    }
}
