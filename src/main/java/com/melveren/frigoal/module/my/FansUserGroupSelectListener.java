/*
 * Moves the fans list to the group whose key was chosen in the group selector.
 */
package com.melveren.frigoal.module.my;

import com.melveren.frigoal.common.view.AlbumGroupSelectCallback;

final class FansUserGroupSelectListener implements AlbumGroupSelectCallback {

    final FansUserListActivity activity;

    FansUserGroupSelectListener(FansUserListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onGroupSelected(String key)
    {
        // -1 means the key matched no group, and the selection is then left as it was.
        int i = this.activity.adapter.getUserGroups().getHelper().indexOfKey(key);
        if (i != -1) {
            this.activity.fansListView.setSelectedGroup(i);
        }
    }
}
