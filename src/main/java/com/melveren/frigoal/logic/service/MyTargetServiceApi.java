package com.melveren.frigoal.logic.service;

import com.melveren.frigoal.common.bean.MytargetData;

/**
 * 我的目标服务接口
 */
public interface MyTargetServiceApi {

    /**
     * Takes only targetId, unlike TargetServiceApi.deleteMyTarget, which also takes a userId.
     */
    void deleteMyTarget(long targetId, ServiceListener listener);

    /**
     * Has the same parameter list as saveMyTargetProfile; callers choose between them by name.
     */
    void create(long targetId, String title, String content, String tags, String status, ServiceListener listener);


    /**
     * Filters by a text status, while queryMyTargets takes a page size instead.
     */
    void queryMyTargetsByStatus(long userId, int page,String status, ServiceListener listener);

    void queryMyTargets(long userId, int page,int size, ServiceListener listener);

    /**
     * 查询我的目标列表分页信息
     */
    void queryMyTargetPage(long userId, int page, int size, ServiceListener listener);

    /**
     * 上传举报
     */
    void create(int likes, String target_id, String content, String tab, String url, ServiceListener listener);


    /**
     * 更新我的目标状态
     */
    void updateMyTargetStatus(long targetId, String status, String payload, ServiceListener listener);


    /**
     * 查询我的目标历史
     */
    void queryMyTargetHistory(long userId, long page, int size, ServiceListener listener);

    /**
     * 查询我的目标详情
     */
    void queryTargetSummary(long targetId, int userId, ServiceListener listener);

    /**
     * userId is long but targetId is int, so target ids beyond int range cannot be passed.
     */
    void queryTargetFeed(long userId, int targetId, ServiceListener listener);

    void loadTargetConfig(ServiceListener listener);

    void getReceiveRedPackageList(long limit, int targetId, ServiceListener listener);

    void requestActiveList(String code, long userId, int type, ServiceListener listener);

    void update(long targetId, String title, String content, String tags, String status, ServiceListener listener);


    /**
     * 收藏目标列表
     */
    void queryCollectTargetList(long userId, ServiceListener listener);


    /**
     * One method sets either visibility state, depending on isVisible.
     */
    void setMyTargetVisible(long targetId, boolean isVisible, ServiceListener listener);

    void queryTargetRank(long limit, int targetId, ServiceListener listener);

    void pushMyTargetNotice(long targetId, int userId, long status, String message, ServiceListener listener);

    void queryTargetByName(String name, long userId, int type, ServiceListener listener);

    /**
     * 标的结果判定
     */
    void checkTargetResult(long targetId, ServiceListener listener);

    /**
     * percentage is an int, so fractional progress cannot be expressed.
     */
    void updateMyTarget(long targetId, int percentage, MytargetData mytargetData, ServiceListener listener);


    void requestHeTargetList(long userId, long targetId, int type, ServiceListener listener);

    void queryImageProveList(long targetId, int page, ServiceListener listener);

    void querySuperTargetList(long userId, ServiceListener listener);

    void queryJudgeResultDetail(long targetId, ServiceListener listener);

    void queryTargetDataDesc(long targetId, ServiceListener listener);

    void deleteImageProve(long proveId, ServiceListener listener);

    void likeImageProve(long proveId, ServiceListener listener);

    void queryPayPersonList(long targetId, ServiceListener listener);

    void queryTargetClockList(long targetId, ServiceListener listener);

    void requestActiveDetail(long activeId, ServiceListener listener);

}
