/*
 * Declares target operations that return nothing and report through the ServiceListener given as
 * every method's last parameter, so results reach callers only through that listener. The two
 * create overloads differ only in their first parameter: create(5, ...) with an int literal binds
 * to the int overload, while create(5L, ...) binds to the long one.
 */
package com.melveren.frigoal.logic.service;

import com.melveren.frigoal.common.bean.MytargetData;

/**
 * 我的目标服务接口
 */
public interface MyTargetServiceApi {

    void loadSupervisedTargets(long targetId, int type, ServiceListener listener);

    /**
     * Has the same parameter list as update; callers choose between them by name.
     */
    void create(long targetId, String title, String content, String tags, String status, ServiceListener listener);


    /**
     * Filters by a text status, while loadNewTargets takes a page size instead.
     */
    void saveNotifyClock(long userId, int page,String status, ServiceListener listener);

    void loadNewTargets(long userId, int page,int size, ServiceListener listener);

    /**
     * 查询我的目标列表分页信息
     */
    void requestTargets(long userId, int page, int size, ServiceListener listener);

    /**
     * 上传举报
     */
    void create(int likes, String target_id, String content, String tab, String url, ServiceListener listener);


    /**
     * 更新我的目标状态
     */
    void submitProof(long targetId, String status, String payload, ServiceListener listener);


    /**
     * 查询我的目标历史
     */
    void getPayPersonList(long userId, long page, int size, ServiceListener listener);

    /**
     * 查询我的目标详情
     */
    void getCollectTargetList(long targetId, int userId, ServiceListener listener);

    /**
     * Here targetId is an int, while most methods take a long targetId; casting a long id down
     * keeps only its low 32 bits, so 4294967297L becomes 1.
     */
    void loadUnreceivedRedPackageTargets(long userId, int targetId, ServiceListener listener);

    void loadMyTargetData(ServiceListener listener);

    void getReceiveRedPackageList(long limit, int targetId, ServiceListener listener);

    void requestActiveList(String code, long userId, int type, ServiceListener listener);

    void update(long targetId, String title, String content, String tags, String status, ServiceListener listener);


    /**
     * 目标点赞
     */
    void likeTarget(long userId, ServiceListener listener);


    void collectTarget(long targetId, boolean isVisible, ServiceListener listener);

    /**
     * Has the same parameter types as getReceiveRedPackageList, so a call to the wrong one still
     * compiles.
     */
    void loadPendingJudgeTargets(long limit, int targetId, ServiceListener listener);

    /**
     * Here userId is an int, while targetId and status are both long and can be swapped without a
     * compile error.
     */
    void commentTarget(long targetId, int userId, long status, String message, ServiceListener listener);

    /**
     * Has the same parameter types as requestActiveList, so the compiler cannot catch a call to
     * the wrong one.
     */
    void getActiveList(String name, long userId, int type, ServiceListener listener);

    /**
     * 标的结果判定
     */
    void endTarget(long targetId, ServiceListener listener);

    void requestMyTargetList(long targetId, int percentage, MytargetData mytargetData, ServiceListener listener);


    /**
     * Both userId and targetId are long, so swapping them compiles and the order must be checked
     * at each call.
     */
    void requestHeTargetList(long userId, long targetId, int type, ServiceListener listener);

    void getActivePrizeUsers(long targetId, ServiceListener listener);

    void unlikeTarget(long userId, ServiceListener listener);

    void loadTargetDetail(long targetId, ServiceListener listener);

    void deleteTarget(long targetId, ServiceListener listener);

    void deleteImageProve(long proveId, ServiceListener listener);

    void likeImageProve(long proveId, ServiceListener listener);

    void getPayPersonMoney(long targetId, ServiceListener listener);

    void deleteComment(long targetId, ServiceListener listener);

    void requestActiveDetail(long activeId, ServiceListener listener);

}
