/*
 * Carries one serviceCallback call as a Runnable so that ServiceRequestHelper.postCallback can
 * post it to LogicManager.mainHandler. The listener, action, code and data are fixed in the
 * constructor and forwarded unchanged when run executes.
 */
package com.melveren.frigoal.logic.service;

final class CallbackTask
        implements Runnable {

    CallbackTask(ServiceRequestHelper serviceRequestHelper, ServiceListener serviceListener,
                 ServiceListener.ActionTypes action, int id, Object data) {
        owner = serviceRequestHelper;
        listener = serviceListener;
        actionType = action;
        code = id;
        this.data = data;
    }

    @Override
    public final void run() {
        listener.serviceCallback(actionType, code, data);
    }

    final ServiceRequestHelper owner;
    private final ServiceListener listener;
    private final ServiceListener.ActionTypes actionType;
    private final int code;
    private final Object data;
}
