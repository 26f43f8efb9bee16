/*
 * Declares another set of operations that return nothing and report only through the
 * ServiceListener passed as each method's last parameter; addListener takes nothing but that
 * listener. Similar values such as ids, pages and counts appear as long, int or String in
 * different methods, so each call must match its own exact signature rather than follow a
 * neighbouring method.
 */
package com.melveren.frigoal.logic.service;

/**
 * TargetService的接口定义
 */
public interface TargetServiceApi {

    /**
     * 加载默认数据
     */
    void addListener(ServiceListener listener);

    /**
     * Ids here are long, except userId in queryPageByIndex and targetId in commentTarget, which are
     * int.
     */
    void fetchTargets(long targetId, ServiceListener listener);

    /**
     * 加载最新目标
     */
    void requestSuperMoneyList(ServiceListener listener);


    /**
     * 查询交易记录
     */
    void getOrderList(long targetId, int userId, ServiceListener listener);

    /**
     * 发布目标
     */
    void setOrUpdatePayPwd(String payload, int status, String extra, String type, ServiceListener listener);

    /**
     * Both targetId and status are long, so passing them in the wrong order still compiles.
     */
    void executeJudgeRequest(long targetId, boolean isLiked, long status, ServiceListener listener);

    /**
     * Has the same parameter types as requestAlipay, so a call to the wrong one still compiles.
     */
    void requestWeixinPay(long targetId, int page, String type, String proofUrl, ServiceListener listener);

    void loadHistory(ServiceListener listener);

    void getInviteSuperList(long commentId, ServiceListener listener);

    void pay(long time, String count, String tag, ServiceListener listener);

    void acceptSuperviseInvitation(long targetId, ServiceListener listener);

    void clearLikeNotification(ServiceListener listener);

    void deleteBankCard(long targetId, ServiceListener listener);

    /**
     * Both page and status are int, placed on either side of a long targetId; swapping page and
     * status compiles unnoticed.
     */
    void requestLikeList(int page, long targetId, int status, ServiceListener listener);

    /**
     * 加载设置
     */
    void clearAllNotifications(ServiceListener listener);

    void judgeTarget(long targetId, boolean isCollected, ServiceListener listener);

    void requestBankList(ServiceListener listener);

    void addBank(int page, String keyword, String status, ServiceListener listener);

    void getPayConfirmCode(int page, String notice, ServiceListener listener);

    /**
     * 加载通知列表
     */
    void clearAllCommentNotifications(ServiceListener listener);

    /**
     * 加载好友列表
     */
    void loadFriendList(ServiceListener listener);

    void receiveRedEnvelope(long status, ServiceListener listener);

    /**
     * The adjacent longs likes and lastId, and the ints page and status, can each be swapped
     * without a compile error.
     */
    void getAttentionList(int page, long likes, long lastId, int status, ServiceListener listener);

    void readNotification(long notificationId, ServiceListener listener);

    void requestUserConfig(ServiceListener listener);


    void getRedEnvelope(long userId, ServiceListener listener);

    /**
     * 发送红包
     */
    void withdraw(double amount, int page, String type, String target, String message, ServiceListener listener);

    void requestAlipay(long targetId, int page, String type, String imageUrl, ServiceListener listener);


    /**
     * Here page is a String, unlike the int page elsewhere; for example, pass "2" rather than 2.
     */
    void searchUser(String page, long userId, int status, ServiceListener listener);

    void requestJudgeList(long targetId, int page, long status, int type, ServiceListener listener);

    void unfollow(long cardId, ServiceListener listener);

    void getJudgeResultDetail(long itemId, ServiceListener listener);

    /**
     * 转账
     */
    void cashPayPerson(long fromUserId, String toUserId, String amount, String message, ServiceListener listener);

    void findUserByName(String keyword, ServiceListener listener);

    /**
     * Here targetId is an int and page is a long, the reverse of most methods, so a long id must
     * be cast to int.
     */
    void inviteSuperUser(long userId, int targetId, long page, String message, ServiceListener listener);

    void submitFeedback(String phone, ServiceListener listener);

    void follow(long targetId, ServiceListener listener);


    void deleteImage(String email, ServiceListener listener);

    void getMemberSetting(ServiceListener listener);

    void deleteNotification(long amount, ServiceListener listener);


}
