// Stand-in for the easemob IM SDK, written for this project: an IM group (id and name).
package com.easemob.chat;

public class EMGroup {

    private final String groupId;
    private final String groupName;

    public EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
