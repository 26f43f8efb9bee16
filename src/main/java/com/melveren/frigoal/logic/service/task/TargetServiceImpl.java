/*
 * Implements the target API by wrapping each call's arguments in a task object and submitting it
 * to the executor of the service manager given at construction. Every public method therefore
 * returns at once and hands the listener to the task. Each task receives this instance, through
 * which it can reach the session. The static helpers turn a response's obj array into TaskTarget
 * beans, filling each target's publisher, like users, supervisors and comments from JSON text the
 * beans carry. One helper first stores the raw response in the session cache, and the other two
 * also expand evidences.
 */
package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.ImageProve;
import com.melveren.frigoal.common.bean.MytargetData;
import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.ServiceManager;
import com.melveren.frigoal.logic.SessionManager;
import com.melveren.frigoal.logic.service.MyTargetServiceApi;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceRequestHelper;

import java.util.List;

/**
 * 目标相关服务接口实现
 * 
 */
public class TargetServiceImpl extends ServiceRequestHelper implements
        MyTargetServiceApi {
    
    private final static String TAG = TargetServiceImpl.class
            .getCanonicalName();
    
    /**
     * Package-private so the static parse helpers can reach the session manager through
     * service.session.
     */
    LogicManager session;  
    /**
     * Supplies the executor that every public method submits to; set once in the constructor.
     */
    private ServiceManager serviceContext;
    
    /**
     * 构造方法
     * 
     * @param servicehelper
     */
    public TargetServiceImpl(LogicManager appContext, ServiceManager servicehelper) {
        // Both references are kept as given; session must be non-null before any task or parse
        // helper reads service.session.
        this.session = appContext;
        this.serviceContext = servicehelper;
    }
    
    /**
     * Caches the response under the key for the given type, then parses its
     * targets with likes, publisher, supervisors and comments.
     */
    static List<TaskTarget> cacheAndParseTargets(TargetServiceImpl service,
            long lastId, String json, int type) {
        // Types 0, 1 and 2 each select their own cache key; any other type leaves the key null,
        // and it is passed to saveJson as is.
        String cacheKey = null;
        if (type == 0) {
            cacheKey = SessionManager.TARGETS_CACHE_KEY_TYPE_0;
        } else if (type == 1) {
            cacheKey = SessionManager.TARGETS_CACHE_KEY_TYPE_1;
        } else if (type == 2) {
            cacheKey = SessionManager.TARGETS_CACHE_KEY_TYPE_2;
        }
        // The raw response is saved before parsing, so it is stored even if the parse below
        // throws.
        service.session.getSessionManager().saveJson(json, cacheKey);
        List<TaskTarget> targets = JsonUtils.parseList(
                JsonUtils.getString(json, "obj"), TaskTarget.class);
        for (int i = 0; i < targets.size(); i++) {
            TaskTarget target = targets.get(i);
            // Unlike the other two helpers, nothing is checked for emptiness here; every target's
            // likes, member base info and supervises text is parsed.
            target.setUsers(JsonUtils.parseList(target.getLikes(), User.class));
            target.setPublisUser(JsonUtils.parseObject(
                    target.getMemberBaseInfo(), User.class));
            target.setSuperviseList(JsonUtils.parseList(
                    target.getSupervises(), User.class));
            List<TaskComment> comments = JsonUtils.parseList(
                    target.getComments(), TaskComment.class);
            // Comments are the only nested list guarded, by a null check on the parsed list rather
            // than on the source text.
            if (comments != null) {
                for (int j = 0; j < comments.size(); j++) {
                    TaskComment comment = comments.get(j);
                    // Type 1 comments are replies to another member
                    if (comment.getType() == 1) {
                        // The member replied to comes from refObj; comments of other types keep
                        // whatever toMemberInfo the bean already holds.
                        comment.setToMemberInfo(JsonUtils.parseObject(
                                comment.getRefObj(), User.class));
                    }
                    // Every comment, reply or not, gets its author from memberNameInfo.
                    comment.setMemberInfo(JsonUtils.parseObject(
                            comment.getMemberNameInfo(), User.class));
                    comments.set(j, comment);
                }
            }
            // A null comments list is stored as well, so such a target carries null task comments.
            target.setTaskComments(comments);
            targets.set(i, target);
        }
        return targets;
    }
    
    /**
     * Parses the targets of a response, including evidences and their likes;
     * empty fields are skipped.
     */
    static List<TaskTarget> parseTargetsWithProves(TargetServiceImpl service,
            String json) {
        List<TaskTarget> targets = JsonUtils.parseList(
                JsonUtils.getString(json, "obj"), TaskTarget.class);
        for (int i = 0; i < targets.size(); i++) {
            TaskTarget target = targets.get(i);
            // Publisher is always parsed. The other fields are parsed only when their JSON text is
            // non-empty, so a null or empty likes, supervises, evidences or comments string leaves
            // that field as the bean holds it.
            target.setPublisUser(JsonUtils.parseObject(
                    target.getMemberBaseInfo(), User.class));
            if (!TextUtils.isEmpty(target.getLikes())) {
                target.setUsers(JsonUtils.parseList(target.getLikes(),
                        User.class));
            }
            if (!TextUtils.isEmpty(target.getSupervises())) {
                target.setSuperviseList(JsonUtils.parseList(
                        target.getSupervises(), User.class));
            }
            if (!TextUtils.isEmpty(target.getEvidences())) {
                List<ImageProve> proves = JsonUtils.parseList(
                        target.getEvidences(), ImageProve.class);
                // Each evidence's own likes text is parsed without an emptiness check, into the
                // users who liked that image.
                for (int j = 0; j < proves.size(); j++) {
                    ImageProve prove = proves.get(j);
                    prove.setLikeUsers(JsonUtils.parseList(prove.getLikes(),
                            User.class));
                    proves.set(j, prove);
                }
                target.setImageProves(proves);
            }
            if (!TextUtils.isEmpty(target.getComments())) {
                List<TaskComment> comments = JsonUtils.parseList(
                        target.getComments(), TaskComment.class);
                for (int j = 0; j < comments.size(); j++) {
                    TaskComment comment = comments.get(j);
                    // As in cacheAndParseTargets, type 1 comments also get the member replied to.
                    if (comment.getType() == 1) {
                        comment.setToMemberInfo(JsonUtils.parseObject(
                                comment.getRefObj(), User.class));
                    }
                    comment.setMemberInfo(JsonUtils.parseObject(
                            comment.getMemberNameInfo(), User.class));
                    comments.set(j, comment);
                }
                target.setTaskComments(comments);
            }
            targets.set(i, target);
        }
        return targets;
    }
    
    /**
     * Parses the targets of a response, including evidences and their likes;
     * empty fields are skipped.
     */
    static List<TaskTarget> parseTargetsWithEvidences(TargetServiceImpl service,
            String json) {
        // Same steps, field by field, as parseTargetsWithProves, so both give equal results for
        // the same input; a change made to one does not reach the other.
        List<TaskTarget> targets = JsonUtils.parseList(
                JsonUtils.getString(json, "obj"), TaskTarget.class);
        for (int i = 0; i < targets.size(); i++) {
            TaskTarget target = targets.get(i);
            target.setPublisUser(JsonUtils.parseObject(
                    target.getMemberBaseInfo(), User.class));
            if (!TextUtils.isEmpty(target.getLikes())) {
                target.setUsers(JsonUtils.parseList(target.getLikes(),
                        User.class));
            }
            if (!TextUtils.isEmpty(target.getSupervises())) {
                target.setSuperviseList(JsonUtils.parseList(
                        target.getSupervises(), User.class));
            }
            if (!TextUtils.isEmpty(target.getEvidences())) {
                List<ImageProve> proves = JsonUtils.parseList(
                        target.getEvidences(), ImageProve.class);
                for (int j = 0; j < proves.size(); j++) {
                    ImageProve prove = proves.get(j);
                    prove.setLikeUsers(JsonUtils.parseList(prove.getLikes(),
                            User.class));
                    proves.set(j, prove);
                }
                target.setImageProves(proves);
            }
            if (!TextUtils.isEmpty(target.getComments())) {
                List<TaskComment> comments = JsonUtils.parseList(
                        target.getComments(), TaskComment.class);
                for (int j = 0; j < comments.size(); j++) {
                    TaskComment comment = comments.get(j);
                    if (comment.getType() == 1) {
                        comment.setToMemberInfo(JsonUtils.parseObject(
                                comment.getRefObj(), User.class));
                    }
                    comment.setMemberInfo(JsonUtils.parseObject(
                            comment.getMemberNameInfo(), User.class));
                    comments.set(j, comment);
                }
                target.setTaskComments(comments);
            }
            targets.set(i, target);
        }
        return targets;
    }
    
    @Override
    public final void loadNewTargets(long lastId, int type, int page,
            ServiceListener listener) {
        // The task is wrapped in a Thread that is never started. The executor calls that Thread's
        // run, which runs the task on the executor's worker. Every method below follows this
        // pattern. Here lastId, page and listener go to NewTargetListTask along with the fixed
        // value 20.
        Runnable runnable = new Thread(new NewTargetListTask(this, lastId, page,
                listener, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void requestMyTargetList(long id, int totalCost,
            MytargetData targetData, ServiceListener listener) {
        // MyTargetLoader takes targetData before id, and the listener after both.
        Runnable runnable = new Thread(new MyTargetLoader(this, targetData,
                id, listener, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void saveNotifyClock(long lastId, int type,
            String targetCode, ServiceListener listener) {
        // ClockTargetTask takes the listener right after this service, then lastId, type and
        // targetCode.
        Runnable runnable = new Thread(new ClockTargetTask(this, listener,
                lastId, type, targetCode));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void requestHeTargetList(long lastId, long userId, int type,
            ServiceListener listener) {
        // lastId and userId go to MemberTargetListTask in that order, after the listener and
        // before 20.
        Runnable runnable = new Thread(new MemberTargetListTask(this, listener,
                lastId, userId, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void update(long id, String reward,
            String remindTime, String totalCredit, String executionDays,
            ServiceListener listener) {
        // The edit values are passed as strings in the order reward, remindTime, totalCredit,
        // executionDays.
        Runnable runnable = new Thread(new EditTargetTask(this, listener, id,
                reward, remindTime, totalCredit, executionDays));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void create(int isRedEnvelope, String content,
            final String url, String lastId, String targetId,
            ServiceListener listener) {
        // This overload is picked when the first argument is an int; the long-first create
        // overload below goes to PublishTargetTask2 instead.
        Runnable runnable = new Thread(new PublishTargetTask(this, listener,
                isRedEnvelope, content, url, lastId, targetId));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void requestTargets(long id, int proviteDays, int page,
            ServiceListener listener) {
        // HotTargetListTask gets id and the fixed value 1, then the listener and 20.
        Runnable runnable = new Thread(new HotTargetListTask(this, id, 1,
                listener, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void commentTarget(long effectiveness, int proviteDays,
            long id, String content, ServiceListener listener) {
        // effectiveness, proviteDays, id and content are forwarded unchanged, in parameter order,
        // after the listener.
        Runnable runnable = new Thread(new CommentTargetTask(this, listener,
                effectiveness, proviteDays, id, content));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void loadSupervisedTargets(long proviteDays, int targetType,
            ServiceListener listener) {
        // MySuperTargetLoader receives proviteDays as a long, followed by 20.
        Runnable runnable = new Thread(new MySuperTargetLoader(this, listener,
                proviteDays, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void getPayPersonList(long lastId, long targetId,
            int statistic, ServiceListener listener) {
        // lastId and then targetId go to RewardListTask, followed by 20.
        Runnable runnable = new Thread(new RewardListTask(this, listener,
                lastId, targetId, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void submitProof(long planInstanceId, String userId,
            String targetCode, ServiceListener listener) {
        // AddImageProveTask takes planInstanceId before the listener, unlike most tasks here,
        // which take the listener right after this service.
        Runnable runnable = new Thread(new AddImageProveTask(this, planInstanceId,listener, userId, targetCode));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void create(long proviteDays, String name,
            String title, String conetent, String targetCode,
            ServiceListener listener) {
        // Picked for calls whose first argument is a long; all five values reach
        // PublishTargetTask2 in parameter order.
        Runnable runnable = new Thread(new PublishTargetTask2(this, listener,
                proviteDays, name, title, conetent, targetCode));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void collectTarget(long proviteDays, boolean status,
            ServiceListener listener) {
        // status is passed as given, after proviteDays.
        Runnable runnable = new Thread(new FollowTargetTask(this, listener,
                proviteDays, status));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void requestActiveList(String searchString, long lastId,
            int currentPage, ServiceListener listener) {
        // searchString and lastId go to FetchActivesTask, followed by 20.
        Runnable runnable = new Thread(new FetchActivesTask(this, listener,
                searchString, lastId, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void getCollectTargetList(long lastId, int currentPage,
            ServiceListener listener) {
        // CollectTargetListTask, WaitingJudgeListTask, NotReceiveRedEnvelopeTask and
        // ReceiveRedPackageListTask each take this service, the listener, lastId and 20, in that
        // order.
        Runnable runnable = new Thread(new CollectTargetListTask(this,
                listener, lastId, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void getActiveList(String searchString, long lastId,
            int currentPage, ServiceListener listener) {
        // Takes the same arguments as requestActiveList, but builds a FetchActiveOrMoTask.
        Runnable runnable = new Thread(new FetchActiveOrMoTask(this, listener,
                searchString, lastId, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void loadPendingJudgeTargets(long lastId, int currentPage,
            ServiceListener listener) {
        Runnable runnable = new Thread(new WaitingJudgeListTask(this, listener,
                lastId, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void loadUnreceivedRedPackageTargets(long lastId, int currentPage,
            ServiceListener listener) {
        Runnable runnable = new Thread(new NotReceiveRedEnvelopeTask(this,
                listener, lastId, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void getReceiveRedPackageList(long lastId, int currentPage,
            ServiceListener listener) {
        Runnable runnable = new Thread(new ReceiveRedPackageListTask(this,
                listener, lastId, 20));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void loadMyTargetData(ServiceListener listener) {
        // MytargetDataTask needs only this service and the listener.
        Runnable runnable = new Thread(new MytargetDataTask(this, listener));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void likeTarget(long id, ServiceListener listener) {
        // Each id-only operation from here to the end builds its task from this service, the
        // listener and the id, in that order.
        Runnable runnable = new Thread(new TargetLikeTask(this, listener, id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void likeImageProve(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new LikeImageProveTask(this, listener,
                id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void loadTargetDetail(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new TargetDetailTask(this, listener, id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void deleteTarget(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new DeleteTargetTask(this, listener, id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void deleteComment(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new DeleteTargetCommentTask(this,
                listener, id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void unlikeTarget(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new UnlikeTargetTask(this, listener, id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void deleteImageProve(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new DeleteEvidenceTask(this, listener,
                id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void getActivePrizeUsers(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new FetchPrizeUsersTask(this, listener,
                id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void endTarget(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new CloseTargetTask(this, listener, id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void getPayPersonMoney(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new RewardTotalTask(this, listener, id));
        serviceContext.getExecutor().submit(runnable);
    }
    
    @Override
    public final void requestActiveDetail(long id, ServiceListener listener) {
        Runnable runnable = new Thread(new ActiveDetailTask(this, listener, id));
        serviceContext.getExecutor().submit(runnable);
    }
}
