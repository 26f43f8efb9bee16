package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.ServiceManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceRequestHelper;
import com.melveren.frigoal.logic.service.TargetServiceApi;

/**
 * Implements TargetServiceApi by turning each call into one task and handing it to the executor
 * from threadPools. Every method returns at once. The outcome reaches the passed ServiceListener
 * only through the task's postSuccess or postFailure.
 */
public class AsyncServiceImpl extends ServiceRequestHelper implements
		TargetServiceApi {

	private final static String TAG = AsyncServiceImpl.class.getCanonicalName();

	private ServiceManager threadPools;

	/**
	 * Package-private because the tasks read service.session to build their auth headers.
	 */
	LogicManager session;

	/**
	 * Neither argument is checked. A null threadPools shows up as a NullPointerException on the
	 * first call, not here.
	 */
	public AsyncServiceImpl(LogicManager session, ServiceManager threadPools) {

		this.session = session;
		this.threadPools = threadPools;
	}

	@Override
	public final void addListener(final ServiceListener progress) {

		Runnable task = new MyPackageTask(this, progress);
		// The Thread is only used as a Runnable. The executor calls its run() on a pool thread and
		// never starts it, so the work still counts against the pool's limits.
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void requestSuperMoneyList(final ServiceListener progress) {

		Runnable task = new FetchFreezeListTask(this, progress);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void loadHistory(final ServiceListener progress) {

		Runnable task = new FetchFriendsTask(this, progress);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void requestBankList(final ServiceListener progress) {

		Runnable task = new BankListTask(this, progress);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void loadNotifications(final ServiceListener progress) {

		Runnable task = new ClearAllNotifications(this, progress);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void loadMyPackage(final ServiceListener progress) {

		Runnable task = new ClearAllLikeNotificationTask(this, progress);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void cancelLike(final long userId, final ServiceListener progress) {

		Runnable task = new AttentionTask(this, progress, userId);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void submitFeedback(final String phone, final ServiceListener progress) {

		Runnable task = new FeedbackTask(this, progress, phone);
		threadPools.getExecutor().submit(new Thread(task));

	}

	@Override
	public final void executeJudgeRequest(final long apartmentId, final boolean favorite,
			final long imageId, final ServiceListener progress) {

		// ProcessSuperviseRequest takes imageId before progress, unlike most tasks here, so keep
		// this argument order when editing.
		Runnable task = new ProcessSuperviseRequest(this, imageId, progress,
				apartmentId, favorite);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void judgeTarget(final long apartmentId,
			final boolean favorite, final ServiceListener progress) {

		Runnable task = new JudgeTargetTask(this, progress, apartmentId, favorite);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void collectTarget(final long userId, final ServiceListener progress) {

		Runnable task = new MemberInfoTask(this, progress, userId);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void getRedEnvelope(final long userId, final ServiceListener progress) {

		Runnable task = new RedEnvelopeTask(this, progress, userId);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void acceptSuperviseInvitation(final long apartmentId, final ServiceListener progress) {

		// The task posts apartmentId as targetId and hands it back as the success data.
		Runnable task = new AddSuperUserTask(this, progress, apartmentId);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void getAttentionList(final int page, final long lastId, final long targetId, final int from,
			final ServiceListener progress) {

		Runnable task = new AttentionListTask(this, progress, page, lastId, targetId,
				1500);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void queryTargetComments(final int page, final long lastId,
			final int from, final ServiceListener progress) {

		// NotificationTask takes page ahead of progress, and the trailing 20 is passed as a fixed
		// value.
		Runnable task = new NotificationTask(this, page, progress, lastId, 20);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void queryUserTargets(final String sortField, final long targetId,
			final int pageLimit, final ServiceListener progress) {

		Runnable task = new SearchUsers(this, progress, sortField, targetId, 20);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void requestJudgeList(final long startTime, final int sortField,
			final long targetId, final int pageLimit, final ServiceListener progress) {

		Runnable task = new FetchRequestList(this, progress, startTime, 1, targetId,
				20);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void getJudgeResultDetail(final long apartmentId, ServiceListener progress) {

		Runnable task = new JudgeDetailTask(this, progress, apartmentId);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void commentTarget(final long apartmentId, final int pageLimit, final long targetId,
			final String tag, final ServiceListener progress) {

		// Arguments land in the task as type = pageLimit, targetId = apartmentId, memberId =
		// targetId and remark = tag. With pageLimit 0 the request carries memberId. With 1 it
		// carries remark and also notifies the session on success.
		Runnable task = new InviteSuperUserTask(this, pageLimit, apartmentId, progress,
				targetId, tag);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void cashPayPerson(final long orderId, final String balance,
			final String remark, final String payNumber,
			final ServiceListener progress) {

		Runnable task = new CashPayPersonTask(this, progress, orderId, balance, remark,
				payNumber);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void requestAlipay(final long magnitude, final int pageTotalCount,
			final String photoUrl, final String tag,
			final ServiceListener progress) {

		Runnable task = new AlipayOrderTask(this, progress, magnitude, photoUrl,
				pageTotalCount, tag);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void getOrderList(final long targetId, final int pageLimit,
			final ServiceListener progress) {

		Runnable task = new FetchOrderListTask(this, progress, targetId, 20);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void requestWeixinPay(final long startTime, final int sortField,
			final String query, final String tag,
			final ServiceListener progress) {

		// Mapping into the task is refId = startTime, balance = query, orderType = sortField and
		// remark = tag. A startTime of 0 or less leaves refId out of the request.
		Runnable task = new PayWeixinTask(this, progress, startTime, query, sortField,
				tag);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void setOrUpdatePayPwd(final String magnitude, final int count,
			final String item, final String tag,
			final ServiceListener progress) {

		// SetPayPasswordTask takes tag before progress, unlike its neighbours.
		Runnable task = new SetPayPasswordTask(this, tag, progress, magnitude, count,
				item);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void updateMemberSetting(final long orderId, final String payNumber,
			final String userId, final ServiceListener progress) {

		Runnable task = new CashPayTask(this, progress, orderId, payNumber,
				userId);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void deleteComment(final long commentId, final ServiceListener progress) {

		Runnable task = new InviteSuperListTask(this, progress, commentId);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void deleteImage(final String key, final ServiceListener progress) {

		Runnable task = new DownloadPicFile(this, progress, key);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void findUserByName(final String filter, final ServiceListener progress) {

		Runnable task = new AnalysisTask(this, progress, filter);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void clearNotifications(final ServiceListener progress) {

		Runnable task = new FetchMemberSetting(this, progress);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void markNotificationRead(final long notifyId,
			final ServiceListener progress) {

		Runnable task = new ReadNotifyTask(this, progress, notifyId);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void loadBankList(final ServiceListener progress) {

		Runnable task = new FetchUserConfigTask(this, progress);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void loadFriendList(final ServiceListener progress) {

		Runnable task = new FetchResidue(this, progress);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void loadSettings(final ServiceListener progress) {

		Runnable task = new ClearAllNotificationTask(this, progress);
		threadPools.getExecutor().submit(new Thread(task));
	}

	@Override
	public final void deleteBankCard(final long pageTotalCount,
			final ServiceListener progress) {

		Runnable task = new DeleteBankTask(this, progress, pageTotalCount);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void removeBankCard(final long bankId, final ServiceListener progress) {

		Runnable task = new UnattentionTask(this, progress, bankId);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void receiveRedEnvelope(final long dateFrom, final ServiceListener progress) {

		Runnable task = new ReceiveRedEnvelopeTask(this, progress, dateFrom);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void getPayConfirmCode(final int userId, final String address, final ServiceListener progress) {

		// The task sends userId as type and address as phoneNumber. Its success data is always
		// null.
		Runnable task = new GetPayConfirmCodeTask(this, progress, userId, address);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void addBank(final int userId, final String fiat, final String to, final ServiceListener progress) {

		Runnable task = new AddBankTask(this, progress, userId, fiat, to);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void withdraw(final double magnitude, final int photoTotalCount,
			final String cascadrId, final String code, final String position,
			final ServiceListener progress) {

		Runnable task = new WithdrawTask(this, progress, magnitude, photoTotalCount,
				cascadrId, code, position);
		threadPools.getExecutor().submit(new Thread(task));
	}
	
	@Override
	public final void withdrawFunds(final long contractMinute, final ServiceListener progress) {

		Runnable task = new DelNotificationTask(this, progress, contractMinute);
		threadPools.getExecutor().submit(new Thread(task));
	}
}
