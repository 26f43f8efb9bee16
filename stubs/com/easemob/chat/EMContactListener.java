// Stand-in for the easemob IM SDK, written for this project: told of changes to the IM contact list.
package com.easemob.chat;

import java.util.List;

/**
 * The IM contact list is not kept by this stand-in (the app's contacts are its backend's follow
 * list), so nothing calls these; the app implements them for the real service's events.
 */
public interface EMContactListener {

    void onContactAdded(List<String> usernames);

    void onContactDeleted(List<String> usernames);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
