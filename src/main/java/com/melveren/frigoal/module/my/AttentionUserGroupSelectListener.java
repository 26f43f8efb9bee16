/*
 * Moves the followed-users expandable list to the group whose key was picked in the group
 * selector.
 */
package com.melveren.frigoal.module.my;

import com.melveren.frigoal.common.view.AlbumGroupSelectCallback;

final class AttentionUserGroupSelectListener implements AlbumGroupSelectCallback {

    final AttentionUserListActivity activity;

    AttentionUserGroupSelectListener(AttentionUserListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onGroupSelected(String key)
    {
        // indexOfKey returns -1 for an unknown key, and that case is skipped.
        int i = this.activity.adapter.getGroupHelper().getHelper().indexOfKey(key);
        if (i != -1) {
            this.activity.expandableList.setSelectedGroup(i);
        }
    }
}
