/*
 * Follows the contact that a phone-list row refers to when its invite label is tapped, passing
 * along a ContactServiceListener that wraps this listener.
 */
package com.melveren.frigoal.module.im.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.melveren.frigoal.logic.LogicManager;

final class InviteClickListener implements OnClickListener {
    private final String[] student;
    final PhoneContactsAdapter adapter;

    InviteClickListener(PhoneContactsAdapter adapter, String[] student) {
        super();
        this.adapter = adapter;
        this.student = student;
    }

    @Override
    public final void onClick(View view) {

        // student[0] has a one-character prefix before the id: from "?42" the id 42 is parsed.
        LogicManager.getInstance().getContactManager().getTargetService().follow(Long.parseLong(student[0].substring(1, this.student[0].length())), new ContactServiceListener(this));

    }
}
