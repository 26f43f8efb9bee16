/*
 * Exposes the UserServiceApi account operations (login, registration, password and profile
 * updates, confirm codes, contact upload and phone binding) as calls that return at once. Each
 * method packs its arguments into a task object, wraps it in a Thread and submits that to the
 * ServiceManager's executor. The result reaches the caller only through the ServiceListener handed
 * to the task. Every task receives this instance, and session is package-visible.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.ServiceManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceRequestHelper;
import com.melveren.frigoal.logic.service.UserServiceApi;

public class RemoteServiceImpl extends ServiceRequestHelper implements UserServiceApi {
	/**
	 * Package-private, so classes in this package can reach it directly.
	 */
	LogicManager session;
	private ServiceManager context;
	private static final String TAG = RemoteServiceImpl.class.getCanonicalName();
	public RemoteServiceImpl(LogicManager session,ServiceManager context) {
		this.session = session;
		this.context = context;
	}
	@Override
	public final void otherLogin(int area_id, String member_name, String phone,
			String password, String sms_code, ServiceListener listener) {
		// The Thread is never started. The executor calls its run(), which runs the wrapped task
		// on a pool thread, so each call builds a Thread object only to hold the Runnable.
		Thread thread = new Thread(new OauthLoginTask(this, area_id,
				listener, member_name, phone, password, sms_code));
		// The Future returned by submit is dropped; the caller learns the outcome only through the
		// listener.
		this.context.getExecutor().submit(thread);
	}

	@Override
	public final void getConfirmCode(String phone, int page_number, ServiceListener listener) {
		Thread thread = new Thread(new FetchConfirmCodeTask(this,listener, phone, page_number));
		this.context.getExecutor().submit(thread);		
	}

	@Override
	public final void checkConfirmCode(String member_id, int area_id, String phone, ServiceListener listener) {
		Thread thread = new Thread(new CheckCodeTask(this,
				listener, member_id, 0, phone));
		this.context.getExecutor().submit(thread);
	}

	@Override
	public final void updateMemberDetail(String user_id, int area_id, String oldPassword,
			String password, String pic_token,String sid,ServiceListener listener) {
		// The task takes its arguments in a different order from this method: password comes
		// before area_id, and oldPassword goes last.
		Thread thread = new Thread(new UpdateMemberInfoTask(this, user_id, password, area_id,
				pic_token,sid,listener,oldPassword));
		this.context.getExecutor().submit(thread);
	}

	@Override
	public final void uploadUserContacts(String sms_code, ServiceListener listener) {
		Thread thread = new Thread(new UploadContactsTask(this,listener,sms_code));
		this.context.getExecutor().submit(thread);
	}

	@Override
	public final void login(String name, String password, ServiceListener listener) {
		Thread thread = new Thread(new LoginTask(this,listener,name,password));
		this.context.getExecutor().submit(thread);	
	}

	@Override
	public final void register(String user_id, String area_id,String sms_code,
			int master_id, String api_token,String phone,String sms_token,ServiceListener listener) {
		Thread thread = new Thread(new RegisterTask(this,listener,user_id,area_id,sms_code,master_id,null,phone,sms_token));
		this.context.getExecutor().submit(thread);
	}

	@Override
	public final void updateLoginPwd(String phone, String password, String sms_code, ServiceListener listener) {
		Thread thread = new Thread(new UpdatePasswordTask(this,listener,phone,password,sms_code));
		this.context.getExecutor().submit(thread);		
	}

	@Override
	public final void requestHeadImgToken(String phone, int type, ServiceListener listener) {
		Thread thread = new Thread(new UploadIconTokenTask(this,listener,phone,1));
		this.context.getExecutor().submit(thread);	
	}

	@Override
	public final void sendBindCode(String lastIds, ServiceListener listener) {
		Thread thread = new Thread(new BindPhoneCodeTask(this,listener,lastIds));
		this.context.getExecutor().submit(thread);	
	}

	@Override
	public final void requestPicToken(String sms_code, String phone, ServiceListener listener) {
		Thread thread = new Thread(new UploadPicTokenTask(this,listener,sms_code,phone));
		this.context.getExecutor().submit(thread);
	}

	@Override
	public final void bindPhone(String token, String code, ServiceListener listener) {
		// Here the token comes before the listener in the task's arguments, unlike the other tasks
		// in this class.
		Thread thread = new Thread(new BindPhoneTask(this,token,listener,code));
		this.context.getExecutor().submit(thread);	
	}

}
