/*
 * Scrolls a FriendListActivity's grouped list to the group whose key equals the selected string.
 * It finds the group's index through the adapter's group data helper.
 */
package com.melveren.frigoal.module.main.activity;

final class FriendGroupSelectListener implements com.melveren.frigoal.common.view.AlbumGroupSelectCallback {

    FriendGroupSelectListener(FriendListActivity friendlistactivity) {
        activity = friendlistactivity;
    }

    @Override
    public void onGroupSelected(String s) {
        if(activity.friendAdapter != null && activity.friendAdapter.getGroupData() != null) {
            int i = activity.friendAdapter.getGroupData().getHelper().indexOfKey(s);
            // A key that is not found gives -1 and is ignored. A null list view is also skipped.
            if(i != -1 && activity.friendListView != null)
                activity.friendListView.setSelectedGroup(i);
        }
    }

    final FriendListActivity activity;
}
