/*
 * Defers one serviceSuccess call, which ServiceRequestHelper.postSuccess builds and posts to
 * LogicManager.mainHandler. When run executes, it passes result as the listener's reason argument
 * and extra as its data argument. All fields are final and fixed at construction.
 */
package com.melveren.frigoal.logic.service;

final class SuccessCallbackTask
        implements Runnable {

    SuccessCallbackTask(ServiceRequestHelper serviceRequestHelper, ServiceListener serviceListener,
                        ServiceListener.ActionTypes action, Object args, Object extra) {
        owner = serviceRequestHelper;
        listener = serviceListener;
        actionType = action;
        result = args;
        this.extra = extra;
    }

    @Override
    public final void run() {
        listener.serviceSuccess(actionType, result, extra);
    }

    final ServiceRequestHelper owner;
    private final ServiceListener listener;
    private final ServiceListener.ActionTypes actionType;
    private final Object result;
    private final Object extra;
}
