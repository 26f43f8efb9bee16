/*
 * Fetches the logged-in member's friend list with auth headers and reports the result to the
 * listener through the service. All result handling sits in finally, so a request that throws
 * still reaches the listener as code -1. On code 0 each friend's embedded member JSON becomes a
 * User and the logged-in member's own entry is dropped. The list then replaces the friend
 * repository's contents before success is posted.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.Friend;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.List;
import java.util.Map;

final class FetchFriendsTask implements Runnable {
    
    /**
     * Supplies the session, auth headers and the post helpers used for both outcomes.
     */
    final AsyncServiceImpl service;
    
    private final ServiceListener listener;
    
    FetchFriendsTask(AsyncServiceImpl service, ServiceListener listener) {
        this.service = service;
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        String json = null;
        try {
            // Headers are built from the service's session when run() executes, not when the task
            // is created.
            Map headers = service.buildAuthHeaders(service
                    .session);
            json = HttpUtils.get(headers, null,
                    "https://mapi.app.example/contacts/friends");
        } catch (Exception e) {
            // Exceptions are only printed; json stays null, and the finally block takes that as a
            // failure.
            e.printStackTrace();
        } finally {
            // Runs with a null response when the request failed
            String error = json == null ? "-1" : JsonUtils.getString(json, "code");
            // Example: a failed request gives "-1", which parses to -1, so the failure branch
            // posts code -1.
            if (Integer.parseInt(error) == 0) {
                List<Friend> friends = JsonUtils.parseList(
                        JsonUtils.getString(json, "obj"), Friend.class);
                for (int i = 0; i < friends.size(); i++) {
                    final Friend friend = friends.get(i);
                    // memberNameInfo holds the friend's member record as JSON text; the parsed
                    // User is what the self check below compares.
                    friend.setMemeberUser(JsonUtils.parseObject(
                            friend.getMemberNameInfo(), User.class));
                    friends.set(i, friend);
                }
                // The current user is not listed as a friend
                int excludeSelf = -1;
                // Only the first friend whose member id matches the logged-in member is removed,
                // so a second entry for that member would stay.
                for (int i = 0; i < friends.size(); i++) {
                    if (friends
                            .get(i)
                            .getMemeberUser()
                            .getId() == service
                            .session
                            .getSessionManager()
                            .getLoginUser()
                            .getMemberId()) {
                        excludeSelf = i;
                        break;
                    }
                }
                if (excludeSelf >= 0) {
                    friends.remove(excludeSelf);
                }
                // The repository is updated before success is posted, so a listener that reads it
                // sees the new list.
                service.session.getTaskStore().getFriendRepository()
                        .replaceAll(friends);
                service.postSuccess(this.listener,
                        ActionTypes.GET_FRIEND_LIST, null, friends);
            } else {
                // The server's msg text and numeric code go to the listener; the repository is
                // left as it was.
                service.postFailure(this.listener,
                        ActionTypes.GET_FRIEND_LIST,
                        JsonUtils.getString(json, "msg"),
                        Integer.parseInt(error));
            }
        }
    };
}
