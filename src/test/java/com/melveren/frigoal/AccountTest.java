package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.account.ForgetPwdActivity;
import com.melveren.frigoal.module.account.LoginActivity;
import com.melveren.frigoal.module.account.PhoneLoginOrRegActivity;
import com.melveren.frigoal.module.account.RegAccountProfileActivity;
import com.melveren.frigoal.module.account.RegisterActivity;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;
import com.melveren.frigoal.module.setting.AboutWeActivity;
import com.melveren.frigoal.module.setting.BandPhoneActivity;
import com.melveren.frigoal.module.setting.FeedbackActivity;
import com.melveren.frigoal.module.setting.MsgSetNotiflyActivity;
import com.melveren.frigoal.module.setting.ServiceWebActivity;
import com.melveren.frigoal.module.setting.SettingsActivity;
import com.melveren.frigoal.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTest {

	/** The activity that {@code from} started, checked for its class and built. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void click(Activity activity, String text) {
		withText(activity.getWindow().getDecorView(), text).performClick();
	}

	/** LaunchActivity of a later start with no saved login, on to LoginActivity. */
	private static LoginActivity start() {
		RuntimeEnvironment.getApplication().getSharedPreferences("vvli", Context.MODE_PRIVATE).edit()
				.putString("versionName", "1.0").commit();
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		return next(launch, LoginActivity.class);
	}

	private static PhoneLoginOrRegActivity phoneLogin(LoginActivity login) {
		click(login, "手机号登录");
		return next(login, PhoneLoginOrRegActivity.class);
	}

	/** A member saved as the logged-in one, as a login leaves it. */
	private long loggedIn(String phone, String name) {
		long id = server.addMember(phone, "secret", name);
		LoginUser user = new LoginUser();
		user.setMemberId(id);
		user.setToken(server.tokenFor(id));
		LogicManager.getInstance().getSessionManager().login(user);
		return id;
	}

	@Test
	public void a1PhoneLoginShowsChecksAndServerMessagesThenOpensMain() throws Exception {
		final long id = server.addMember("13800000001", "secret", "Ann");
		final PhoneLoginOrRegActivity phone = phoneLogin(start());
		click(phone, "登录");
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

		type(phone, R.id.et_phone, "13800000001");
		type(phone, R.id.et_password, "wrong");
		click(phone, "登录");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("密码错误", dialogText(ShadowDialog.getLatestDialog()));
		ShadowDialog.getLatestDialog().dismiss();

		// With the server out of reach, the login still answers.
		System.setProperty("frigoal.server", "http://localhost:1");
		click(phone, "登录");
		waitFor(() -> "服务器链接失败".equals(dialogText(ShadowDialog.getLatestDialog())));
		ShadowDialog.getLatestDialog().dismiss();
		System.setProperty("frigoal.server", server.baseUrl());

		type(phone, R.id.et_phone, "13800000009");
		type(phone, R.id.et_password, "secret");
		click(phone, "登录");
		waitFor(() -> "该手机号未注册".equals(dialogText(ShadowDialog.getLatestDialog())));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RegisterActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());

		type(phone, R.id.et_phone, "13800000001");
		type(phone, R.id.et_password, "secret");
		click(phone, "登录");
		waitFor(() -> phone.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
		assertEquals(id, LogicManager.getInstance().getSessionManager().getLoginUser().getMemberId());
		assertEquals("vvli__" + id, EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void a2RegisterChecksTheCodeAndOpensMainAsTheNewMember() throws Exception {
		PhoneLoginOrRegActivity phone = phoneLogin(start());
		click(phone, "没有账号？注册");
		final RegisterActivity register = next(phone, RegisterActivity.class);
		register.findViewById(R.id.getVerifyButton).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

		type(register, R.id.phoneEdit, "13900000002");
		register.findViewById(R.id.getVerifyButton).performClick();
		waitFor(() -> "验证码已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		type(register, R.id.passwordEdit, "pass22");
		type(register, R.id.verifyEdit, server.lastCode("13900000002"));
		register.findViewById(R.id.regBtn).performClick();
		waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

		final RegAccountProfileActivity profile = next(register, RegAccountProfileActivity.class);
		type(profile, R.id.nick_name, "Bea");
		((RadioButton) profile.findViewById(R.id.women_rb)).setChecked(true);
		profile.findViewById(R.id.submit_button).performClick();
		waitFor(() -> profile.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		LoginUser user = LogicManager.getInstance().getSessionManager().getLoginUser();
		assertEquals("Bea", user.getName());
		assertEquals(1, user.getSex());
		assertEquals("vvli__" + user.getMemberId(), EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void a3ForgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() throws Exception {
		server.addMember("13800000003", "old", "Cid");
		final PhoneLoginOrRegActivity phone = phoneLogin(start());
		phone.findViewById(R.id.tv_forget_pwd).performClick();
		final ForgetPwdActivity forget = next(phone, ForgetPwdActivity.class);
		forget.findViewById(R.id.buy_confrim_button).performClick();
		assertEquals(forget.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
		type(forget, R.id.phone_input, "13800000009");
		forget.findViewById(R.id.buy_confrim_button).performClick();
		waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

		type(forget, R.id.phone_input, "13800000003");
		forget.findViewById(R.id.buy_confrim_button).performClick();
		waitFor(() -> server.lastCode("13800000003") != null && !forget.findViewById(R.id.buy_confrim_button).isEnabled());
		type(forget, R.id.code_input, server.lastCode("13800000003"));
		type(forget, R.id.pwd_input, "new");
		forget.findViewById(R.id.buy_button).performClick();
		waitFor(() -> forget.isFinishing());
		assertEquals(forget.getString(R.string.alert_success), ShadowToast.getTextOfLatestToast());

		type(phone, R.id.et_phone, "13800000003");
		type(phone, R.id.et_password, "new");
		click(phone, "登录");
		waitFor(() -> phone.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void a4WeChatSignInCancelledShowsItsToastThenSignsInAndOpensMain() throws Exception {
		LoginActivity login = start();
		WXAPIFactory.cancelNext = true;
		login.findViewById(R.id.btn_wxlogin).performClick();
		next(login, WXEntryActivity.class);
		assertEquals("微信授权已取消", ShadowToast.getTextOfLatestToast());

		login.findViewById(R.id.btn_wxlogin).performClick();
		final WXEntryActivity entry = next(login, WXEntryActivity.class);
		waitFor(() -> entry.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertEquals(2, LogicManager.getInstance().getSessionManager().getLoginUser().getLoginType());
		long member = LogicManager.getInstance().getSessionManager().getLoginUser().getMemberId();
		LogicManager.getInstance().logout();
		LoginActivity again = start();
		again.findViewById(R.id.btn_wxlogin).performClick();
		final WXEntryActivity back = next(again, WXEntryActivity.class);
		waitFor(() -> back.isFinishing());
		assertEquals(member, LogicManager.getInstance().getSessionManager().getLoginUser().getMemberId());
	}

	@Test
	public void a4QqSignInCancelledShowsItsToastThenSignsInAndOpensMain() throws Exception {
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
		final LoginActivity login = start();
		Tencent.cancelNext = true;
		login.findViewById(R.id.btn_qqlogin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("QQ授权已取消", ShadowToast.getTextOfLatestToast());

		login.findViewById(R.id.btn_qqlogin).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, LogicManager.getInstance().getSessionManager().getLoginUser().getLoginType());
	}

	@Test
	public void a5SettingsKeepNotificationSwitchesCheckForUpdatesAndLogOut() throws Exception {
		long id = loggedIn("13800000005", "Dan");
		VvliApplication.setUserName("vvli__" + id);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(View.GONE, settings.findViewById(R.id.layout_phone).getVisibility());

		settings.findViewById(R.id.set_mag).performClick();
		MsgSetNotiflyActivity notify = next(settings, MsgSetNotiflyActivity.class);
		notify.findViewById(R.id.rl_message_notification).performClick();
		assertEquals(View.GONE, notify.findViewById(R.id.rl_sound).getVisibility());
		VvliApplication.hxHelper.onInit(RuntimeEnvironment.getApplication());
		assertFalse(EMChatManager.getInstance().getChatOptions().getNotificationEnable());

		settings.findViewById(R.id.about).performClick();
		AboutWeActivity about = next(settings, AboutWeActivity.class);
		assertEquals("当前版本号:1.0", ((TextView) about.findViewById(R.id.activity_about_we_version)).getText().toString());
		about.findViewById(R.id.activity_about_we_check_update).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
		about.findViewById(R.id.activity_about_we_terms).performClick();
		assertEquals(0, next(about, ServiceWebActivity.class).getIntent().getIntExtra("source", -1));

		settings.findViewById(R.id.btn_logout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出登录吗？", dialogText(confirm));
		confirm.findViewById(R.id.btn_left).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
		assertNull(LogicManager.getInstance().getSessionManager().getLoginUser());
		phoneLogin(next(settings, LoginActivity.class));
	}

	@Test
	public void a5WeChatAccountBindsAPhone() throws Exception {
		LoginActivity login = start();
		login.findViewById(R.id.btn_wxlogin).performClick();
		final WXEntryActivity entry = next(login, WXEntryActivity.class);
		waitFor(() -> entry.isFinishing());
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity settings = controller.get();
		assertEquals("绑定手机号", ((TextView) settings.findViewById(R.id.phone_txt)).getText().toString());
		assertEquals(View.GONE, settings.findViewById(R.id.login_pwd).getVisibility());

		settings.findViewById(R.id.layout_phone).performClick();
		final BandPhoneActivity bind = next(settings, BandPhoneActivity.class);
		bind.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.et_ph, "13700000007");
		bind.findViewById(R.id.bt_send).performClick();
		waitFor(() -> server.lastCode("13700000007") != null);
		type(bind, R.id.et_code, server.lastCode("13700000007"));
		bind.findViewById(R.id.bt_submit).performClick();
		waitFor(() -> bind.isFinishing());
		assertEquals("手机绑定成功", ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		assertEquals("已绑定手机号", ((TextView) settings.findViewById(R.id.phone_txt)).getText().toString());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.login_pwd).getVisibility());
	}

	@Test
	public void a6ServicePageTitledBySourceOpensAMemberFromItsLink() {
		Intent complaint = new Intent(RuntimeEnvironment.getApplication(), ServiceWebActivity.class)
				.putExtra("source", 1).putExtra("webUrl", "http://www.company.example/complain.htm");
		ServiceWebActivity web = Robolectric.buildActivity(ServiceWebActivity.class, complaint).setup().get();
		assertEquals("投诉规则", ((TextView) web.findViewById(R.id.title)).getText().toString());
		WebView page = (WebView) web.findViewById(R.id.webview);
		assertEquals("http://www.company.example/complain.htm", shadowOf(page).getLastLoadedUrl());

		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jump://memberInfo?memberId=9"));
		Intent member = shadowOf(web).getNextStartedActivity();
		assertEquals(HeTargetListActivity.class.getName(), member.getComponent().getClassName());
		assertEquals(9L, member.getLongExtra("memberId", 0));
	}

	@Test
	public void a7FeedbackNeedsTextAndIsSent() throws Exception {
		loggedIn("13800000008", "Eve");
		final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		feedback.findViewById(R.id.commen_title_view).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

		type(feedback, R.id.edt_feedback, "more targets please");
		feedback.findViewById(R.id.commen_title_view).performClick();
		waitFor(() -> feedback.isFinishing());
		assertEquals("反馈已提交，谢谢！", ShadowToast.getTextOfLatestToast());
	}
}
