package com.melveren.frigoal.logic;

import com.melveren.frigoal.logic.service.task.AsyncServiceImpl;
import com.melveren.frigoal.logic.service.task.RemoteServiceImpl;
import com.melveren.frigoal.logic.service.task.TargetServiceImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The services that talk to the server, and the thread pool their requests run on.
 */
public final class ServiceManager {

    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final RemoteServiceImpl userService;
    private final AsyncServiceImpl targetService;
    private final TargetServiceImpl myTargetService;

    public ServiceManager(LogicManager logicManager) {
        userService = new RemoteServiceImpl(logicManager, this);
        targetService = new AsyncServiceImpl(logicManager, this);
        myTargetService = new TargetServiceImpl(logicManager, this);
    }

    public final ExecutorService getExecutor() {
        return executor;
    }

    /** Account requests: login, register, codes, passwords, upload tokens. */
    public final RemoteServiceImpl getUserService() {
        return userService;
    }

    /** Target, member, wallet and notification requests. */
    public final AsyncServiceImpl getTargetService() {
        return targetService;
    }

    /** The member's own targets, proofs, supervision and activities. */
    public final TargetServiceImpl getMyTargetService() {
        return myTargetService;
    }
}
