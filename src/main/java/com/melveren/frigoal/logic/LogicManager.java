/*
 * Process-wide hub of the logic layer. The singleton opens the database, builds the session, page,
 * service and repository managers, and starts a background looper thread. Callers raise events
 * through the notify methods. Each one wraps its argument in a task and posts it to the static
 * main-thread handler, so every listener runs on the main thread, in the order it registered. The
 * listener lists have no locking, and the posted tasks read them on the main thread. logout tears
 * everything down and clears the singleton, so the next getInstance builds a fresh manager.
 */
package com.melveren.frigoal.logic;

import android.os.Handler;
import android.os.Looper;

import com.easemob.component.domain.User;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.logic.callback.FinishCallback;
import com.melveren.frigoal.logic.callback.IdCallback;
import com.melveren.frigoal.logic.callback.MessageCallback;
import com.melveren.frigoal.logic.callback.RefreshCallback;
import com.melveren.frigoal.logic.callback.RetryCallback;
import com.melveren.frigoal.logic.callback.SyncCallback;
import com.melveren.frigoal.logic.callback.TargetCallback;
import com.melveren.frigoal.logic.callback.UserCallback;
import com.melveren.frigoal.logic.database.DatabaseManager;
import com.melveren.frigoal.logic.repository.RepositoryProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogicManager {

    private static final String TAG = LogicManager.class.getCanonicalName();

    /**
     * 单例实例
     **/
    private static LogicManager instance;
    /**
     * 主线程Handler
     **/
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    private StorageManager sessionManager;
    private HelpLinks configStore;
    private PageManager messageStore;
    private ServiceManager contactManager;
    private RepositoryProvider taskStore;

    // 带Looper的子线程
    private LooperThread looperThread;

    /**
     * Shared map handed out by getCache and emptied on logout.
     */
    private Map cache = new HashMap();
    private List runnnables = new ArrayList();

    /**
     * One list per event kind. Each add method skips a listener that is already present, so a
     * listener is called at most once per event.
     */
    List syncListeners = new ArrayList();
    List loginListeners = new ArrayList();
    List taskTargetListeners = new ArrayList();
    List finishListeners = new ArrayList();
    List refreshListeners = new ArrayList();
    List userListeners = new ArrayList();
    List chatListeners = new ArrayList();
    List progressListeners = new ArrayList();

    public boolean loggedIn = false;

    private LogicManager() {
        // The database is opened before any store is built, and logout closes it again.
        DatabaseManager.getInstance().open();

        sessionManager = new StorageManager(this);
        configStore = new HelpLinks();
        messageStore = new PageManager();
        contactManager = new ServiceManager(this);
        taskStore = new RepositoryProvider(this);

        // The thread prepares its own Looper in run, so its looper and handler fields stay null
        // until it has started.
        looperThread = new LooperThread(this);
        looperThread.setName("LooperThread");
        looperThread.start();
    }

    public static LogicManager getInstance() {
        // Locked on the class so that two threads racing here build only one manager. logout takes
        // the same lock to clear it.
        synchronized (LogicManager.class) {
            if (instance == null) {
                instance = new LogicManager();
            }
            return instance;
        }
    }

    public final void notifyChatMessage(String username) {
        // Posted through mainHandler, which is static and bound to the main looper and survives
        // logout. The call may come from any thread, and it returns before any listener runs.
        mainHandler.post(new ChatNotifyTask(this, username));
    }

    public final RepositoryProvider getTaskStore() {
        return taskStore;
    }

    public final StorageManager getSessionManager() {
        return sessionManager;
    }

    public final PageManager getMessageStore() {
        return messageStore;
    }

    public final ServiceManager getContactManager() {
        return contactManager;
    }

    public final void notifyUserChanged(User user) {
        // notify listener on main thread
        mainHandler.post(new UserNotifyTask(this, user));
    }

    public final void notifyLoginUser(LoginUser loginUser) {
        // notify listener on main thread
        mainHandler.post(new LoginNotifyTask(this, loginUser));
    }

    public final void notifyTaskTarget(TaskTarget taskTarget) {
        mainHandler.post(new TaskTargetNotifyTask(this, taskTarget));
    }

    public final void addSyncListener(SyncCallback listener) {
        if (!syncListeners.contains(listener))
            syncListeners.add(listener);
    }

    public final void addChatListener(MessageCallback listener) {
        if (!chatListeners.contains(listener))
            chatListeners.add(listener);
    }

    public final void addUserListener(UserCallback listener) {
        if (!userListeners.contains(listener))
            userListeners.add(listener);
    }

    public final void addLoginListener(FinishCallback listener) {
        if (!loginListeners.contains(listener))
            loginListeners.add(listener);
    }

    public final void addFinishListener(RetryCallback listener) {
        if (!finishListeners.contains(listener))
            finishListeners.add(listener);
    }

    public final void addProgressListener(IdCallback finishprogressListener) {
        if (!progressListeners.contains(finishprogressListener))
            progressListeners.add(finishprogressListener);
    }

    public final void addTaskTargetListener(TargetCallback listener) {
        if (!taskTargetListeners.contains(listener))
            taskTargetListeners.add(listener);
    }

    public final void addRefreshListener(RefreshCallback listener) {
        if (!refreshListeners.contains(listener))
            refreshListeners.add(listener);
    }

    public final void logout() {
        // Marks the app logged out first. It then clears the login user and friend repositories
        // and calls finishAll on the page manager.
        VvliApplication.isLoggedIn = false;

        taskStore.getLoginUserRepository().clear();
        taskStore.getFriendRepository().clear();
        messageStore.finishAll();

        // looper is null if the thread has not reached run yet. quit drops any messages still
        // queued on it.
        if (looperThread != null && looperThread.looper != null)
            looperThread.looper.quit();
        cache.clear();
        DatabaseManager.getInstance().close();

        VvliApplication.getInstance();
        // The SDK logout result goes to LogoutCallback, whose methods are all empty, so an error
        // is not reported anywhere.
        VvliApplication.logout(new LogoutCallback(this));
        synchronized (LogicManager.class) {
            // Cleared last, so the next getInstance builds a new manager, which reopens the
            // database and starts a new thread. Listeners registered on this instance are not
            // carried over and must be added again.
            instance = null;
        }
    }

    public final void notifyFinish() {
        mainHandler.post(new FinishNotifyTask(this));
    }

    public final void removeSyncListener(SyncCallback listener) {
        if (syncListeners.contains(listener))
            syncListeners.remove(listener);
    }

    public final void removeChatListener(MessageCallback listener) {
        if (chatListeners.contains(listener))
            chatListeners.remove(listener);
    }

    public final void removeUserListener(UserCallback listener) {
        if (userListeners.contains(listener))
            userListeners.remove(listener);
    }

    public final void removeLoginListener(FinishCallback listener) {
        if (loginListeners.contains(listener))
            loginListeners.remove(listener);
    }

    public final void removeFinishListener(RetryCallback listener) {
        if (finishListeners.contains(listener))
            finishListeners.remove(listener);
    }

    public final void removeProgressListener(IdCallback progressListener) {
        if (progressListeners.contains(progressListener))
            progressListeners.remove(progressListener);
    }

    public final void removeTaskTargetListener(TargetCallback listener) {
        if (taskTargetListeners.contains(listener))
            taskTargetListeners.remove(listener);
    }

    public final void removeRefreshListener(RefreshCallback listener) {
        if (refreshListeners.contains(listener))
            refreshListeners.remove(listener);
    }

    public final void notifyRefresh() {
        mainHandler.post(new RefreshNotifyTask(this));
    }

    public final void notifySync() {
        mainHandler.post(new SyncNotifyTask(this));
    }

    public final Map getCache() {
        return cache;
    }

    public final void notifyProgress(long id) {
        // Each call posts its own task, so listeners receive every id in posting order.
        mainHandler.post(new ProgressNotifyTask(this, id));
    }

    /**
     * Deletes the cached target lists (the three target feeds and the member's own targets), so
     * that the next first page is not shown from a stale cache.
     */
    public final void clearTargetCache() {
        StorageManager.deleteFile(StorageManager.targetFile);
        StorageManager.deleteFile(StorageManager.target1File);
        StorageManager.deleteFile(StorageManager.target2File);
        // The member's own target list is stored per member id. With no login user, that file is
        // left in place.
        LoginUser user = sessionManager.getLoginUser();
        if (user != null) {
            // For member id 42, this deletes saveDir + "/42_mytarget_12.cry".
            StorageManager.deleteFile(StorageManager.saveDir + "/" + user.getMemberId() + "_mytarget_12.cry");
        }
    }
}
