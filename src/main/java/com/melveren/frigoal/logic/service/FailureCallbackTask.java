/*
 * Defers one serviceFailure call, which ServiceRequestHelper.postFailure builds and posts to
 * LogicManager.mainHandler. When run executes, it passes the stored data as the listener's reason
 * argument and errorCode as recode. The fields are final, so nothing changes after construction.
 */
package com.melveren.frigoal.logic.service;

final class FailureCallbackTask
        implements Runnable {

    FailureCallbackTask(ServiceRequestHelper serviceRequestHelper, ServiceListener serviceListener,
                        ServiceListener.ActionTypes action, Object data, int error) {
        owner = serviceRequestHelper;
        listener = serviceListener;
        actionType = action;
        this.data = data;
        errorCode = error;
    }

    @Override
    public final void run() {
        listener.serviceFailure(actionType, data, errorCode);
    }

    final ServiceRequestHelper owner;
    private final ServiceListener listener;
    private final ServiceListener.ActionTypes actionType;
    private final Object data;
    private final int errorCode;
}
