package com.melveren.frigoal;

import static com.melveren.frigoal.MyTest.awaitToast;
import static com.melveren.frigoal.MyTest.dialogClick;
import static com.melveren.frigoal.MyTest.fromMeCard;
import static com.melveren.frigoal.MyTest.list;
import static com.melveren.frigoal.MyTest.login;
import static com.melveren.frigoal.MyTest.next;
import static com.melveren.frigoal.MyTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.view.InputDialogBuilder;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.module.my.MyMoneyPackageActivity;
import com.melveren.frigoal.module.my.MyOrderInfoActivity;
import com.melveren.frigoal.module.my.MyRedPackageDetailActivity;
import com.melveren.frigoal.module.my.OutMyMoneyActivity;
import com.melveren.frigoal.module.my.PayMypackageActivity;
import com.melveren.frigoal.module.my.PayResultActivity;
import com.melveren.frigoal.wxapi.WXPayEntryActivity;
import com.melveren.frigoal.module.my.SuperMoneyListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class WalletTest extends AppTest {

	/** A target of the member's own with a deposit paid from the wallet. */
	static long paidTarget(StubServer server, long member, String content, String deposit) throws Exception {
		long t = server.publishTarget(member, content, String.valueOf(System.currentTimeMillis() + 86400000L), deposit, "");
		call(server, member, "/order/wallet/pay", "targetId", String.valueOf(t), "balance", deposit, "payPassword", Md5Utils.md5("123456"));
		return t;
	}

	@Test
	public void walletShowsBalancesAndOpensItsRows() throws Exception {
		long me = login(server);
		server.setBalance(me, "35.50");
		server.setPayPassword(me, "123456");
		paidTarget(server, me, "早睡", "10");
		Activity wallet = fromMeCard(R.id.money_row);
		waitFor(() -> "25.50元".equals(text(wallet, R.id.balance)));
		assertEquals("10.00元", text(wallet, R.id.super_money_balance));
		click(wallet, R.id.order);
		assertEquals(MyOrderInfoActivity.class.getName(), started(wallet));
		click(wallet, R.id.super_money);
		assertEquals(SuperMoneyListActivity.class.getName(), started(wallet));
		click(wallet, R.id.pay);
		assertEquals(PayMypackageActivity.class.getName(), started(wallet));
		click(wallet, R.id.withdraw);
		waitFor(() -> dialogShows("尚未添加转出账户，无法转出"));
		dialogClick(R.id.btn_left);
		Intent accounts = next(wallet);
		assertEquals(OutMyMoneyActivity.class.getName(), accounts.getComponent().getClassName());
	}

	@Test
	public void topUpChecksTheAmountAndBothStandInsAnswerUnpaid() throws Exception {
		long me = login(server);
		Activity wallet = fromMeCard(R.id.money_row);
		click(wallet, R.id.pay);
		Activity pay = open(next(wallet));
		assertEquals("充值", text(pay, R.id.contacts_title));
		type(pay, R.id.pay_packageinput, "0.5");
		click(pay, R.id.pay_by_weixin);
		assertEquals("请输入充值金额，大于1元", ShadowToast.getTextOfLatestToast());
		type(pay, R.id.pay_packageinput, ".");
		click(pay, R.id.pay_by_alipay);
		assertEquals("请输入充值金额，大于1元", ShadowToast.getTextOfLatestToast());
		type(pay, R.id.pay_packageinput, "20");
		click(pay, R.id.pay_by_weixin);
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Activity weixin = open(next(pay));
		assertEquals(WXPayEntryActivity.class, weixin.getClass());
		assertEquals(weixin.getString(R.string.wx_pay_cancel), text(weixin, R.id.tv_result_welcome_content));
		click(pay, R.id.pay_by_alipay);
		awaitToast("支付失败");
		assertTrue(call(server, me, "GET /wallet").contains("\"balance\":\"0.00\""));

		Activity result = open(PayResultActivity.class, null);
		assertEquals("充值结果", text(result, R.id.contacts_title));
		click(result, R.id.back_btn);
		assertTrue(result.isFinishing());
	}

	private static boolean dialogShows(String text) {
		return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && text.equals(dialogText());
	}

	private static String dialogText() {
		return dialogText(ShadowDialog.getLatestDialog());
	}

	/** Types the six digits into the pay-password boxes of the dialog on screen and taps its ok. */
	private static void payPassword(String digits) {
		for (int i = 0; i < 6; i++)
			((EditText) InputDialogBuilder.input.getChildAt(i)).setText(digits.substring(i, i + 1));
		dialogClick(R.id.btn_left);
	}

	@Test
	public void withdrawChecksSetsThePayPasswordAndCountsWrongTries() throws Exception {
		long me = login(server);
		server.setBalance(me, "50");
		call(server, me, "/wallet/mybank", "type", "2", "name", "Ann", "account", "ann@pay.example");
		Activity wallet = fromMeCard(R.id.money_row);
		waitFor(() -> "50.00元".equals(text(wallet, R.id.balance)));
		click(wallet, R.id.withdraw);
		waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
		Activity withdraw = open(next(wallet));
		assertEquals("ann@pay.example", text(withdraw, R.id.tv_it_all));
		click(withdraw, R.id.btn_freeze_money);
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.et_inputpw_money, "0.5");
		click(withdraw, R.id.btn_freeze_money);
		assertEquals("提现金额应大于等于1元", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.et_inputpw_money, "80");
		click(withdraw, R.id.btn_freeze_money);
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

		type(withdraw, R.id.et_inputpw_money, "20");
		click(withdraw, R.id.btn_freeze_money);
		assertEquals(withdraw.getString(R.string.pay_pwd_setinit), dialogText());
		dialogClick(R.id.btn_left);
		Intent toSet = next(withdraw);
		Activity set = open(toSet);
		click(set, R.id.btn_send_code);
		waitFor(() -> server.lastCode("13800000001") != null);
		type(set, R.id.edit_code, server.lastCode("13800000001"));
		type(set, R.id.edit_pwd, "123456");
		click(set, R.id.ib_ok);
		waitFor(set::isFinishing);
		shadowOf(withdraw).receiveResult(toSet, Activity.RESULT_OK, parceled(shadowOf(set).getResultIntent()));
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && dialogText().startsWith("你的提现请求已提交"));
		dialogClick(R.id.btn_left);
		assertTrue(withdraw.isFinishing());
		assertTrue(call(server, me, "GET /wallet").contains("\"balance\":\"30.00\""));

		click(wallet, R.id.withdraw);
		waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
		Activity again = open(next(wallet));
		type(again, R.id.et_inputpw_money, "5");
		for (int left = 2; left > 0; left--) {
			if (left == 2) click(again, R.id.btn_freeze_money);
			else dialogClick(R.id.btn_left);
			payPassword("000000");
			String tries = "支付密码错误,你还可以输入" + left + "次";
			waitFor(() -> dialogShows(tries));
		}
		dialogClick(R.id.btn_left);
		payPassword("000000");
		waitFor(() -> dialogShows(again.getString(R.string.pay_pwd_locked)));
	}

	@Test
	public void withdrawalAccountsAddedPickedAndDeleted() throws Exception {
		long me = login(server);
		server.setBalance(me, "10");
		Activity wallet = fromMeCard(R.id.money_row);
		click(wallet, R.id.withdraw);
		waitFor(() -> dialogShows("尚未添加转出账户，无法转出"));
		dialogClick(R.id.btn_left);
		Activity pickList = open(next(wallet));
		waitFor(() -> pickList.findViewById(R.id.adapter_item_image_empty).getVisibility() == View.VISIBLE);
		click(pickList, R.id.text_view_action);
		MyTest.choose("支付宝");
		Activity add = open(next(pickList));
		assertEquals("添加支付宝", text(add, R.id.toolbar_title));
		click(add, R.id.btn_submit);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(add, R.id.et_name, "Ann");
		click(add, R.id.btn_submit);
		assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
		type(add, R.id.et_account, "ann@pay.example");
		click(add, R.id.btn_submit);
		awaitToast("添加提现帐户成功");
		Activity withdraw = open(next(add));
		assertEquals("ann@pay.example", text(withdraw, R.id.tv_it_all));

		call(server, me, "/wallet/mybank", "type", "1", "name", "Ann", "account", "6222000011112222");
		click(withdraw, R.id.select_bank_listview);
		Activity pick = open(next(withdraw));
		assertEquals("账号列表", text(pick, R.id.text_view_title));
		ListView cards = list(pick, R.id.my_listview).getRefreshableView();
		waitFor(() -> items(cards) == 2);
		cards.performItemClick(cards.getAdapter().getView(at(cards, 1), null, cards), at(cards, 1), 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("6222000011112222", text(withdraw, R.id.tv_it_all));
		assertTrue(pick.isFinishing());

		click(withdraw, R.id.tv_manage);
		Activity manage = open(next(withdraw));
		assertEquals("账号管理", text(manage, R.id.text_view_title));
		ListView managed = list(manage, R.id.my_listview).getRefreshableView();
		waitFor(() -> items(managed) == 2);
		managed.getOnItemLongClickListener().onItemLongClick(managed, managed.getAdapter().getView(at(managed, 0), null, managed), at(managed, 0), 0);
		assertEquals("确定删除该帐户信息", dialogText());
		dialogClick(R.id.btn_left);
		waitFor(() -> items(managed) == 1);
		assertTrue(call(server, me, "GET /wallet/mybank").contains("6222000011112222"));
	}

	/** The list position of item i: a pull-to-refresh list's first row is its refresh header. */
	private static int at(ListView list, int item) {
		return list.getHeaderViewsCount() + item;
	}

	@Test
	public void transactionAndDepositRecordsPaged() throws Exception {
		long me = login(server);
		server.setBalance(me, "100");
		server.setPayPassword(me, "123456");
		paidTarget(server, me, "早睡", "10");
		for (int i = 0; i < 24; i++)
			call(server, me, "/wallet/withdraw", "balance", "1", "bankType", "2", "name", "Ann", "account", "a", "payPassword", Md5Utils.md5("123456"));
		Activity wallet = fromMeCard(R.id.money_row);
		click(wallet, R.id.order);
		Activity records = open(next(wallet));
		assertEquals("记录", text(records, R.id.title_bar_title));
		PullToRefreshListView orders = list(records, R.id.orders_listview);
		ListView rows = orders.getRefreshableView();
		waitFor(() -> items(rows) == 20);
		assertEquals("-1.00元", rowText(rows, 0, R.id.order_money_tv));
		assertEquals("余额:66.0元", rowText(rows, 0, R.id.order_after_money_tv));
		pullUp(orders);
		waitFor(() -> items(rows) == 25);
		assertEquals("支付目标押金", rowText(rows, 24, R.id.order_title_tv));
		records.finish();
		click(wallet, R.id.order);
		ListView again = list(open(next(wallet)), R.id.orders_listview).getRefreshableView();
		waitFor(() -> items(again) == 20);
		assertEquals(20, items(again));

		server.setBalance(me, "190");
		for (int i = 0; i < 19; i++)
			paidTarget(server, me, "早起" + i, "10");
		click(wallet, R.id.super_money);
		Activity deposits = open(next(wallet));
		assertEquals("押金记录", text(deposits, R.id.title));
		PullToRefreshListView held = list(deposits, R.id.listView);
		ListView frozen = held.getRefreshableView();
		waitFor(() -> items(frozen) == 20);
		assertEquals("10.00元", rowText(frozen, 0, R.id.super_money_tv));
		// The list request has no offset: a pull-up at 20 rows reloads them, it adds no copies.
		pullUp(held);
		assertTrue(held.isRefreshing());
		waitFor(() -> !held.isRefreshing());
		assertEquals(20, items(frozen));
	}

	@Test
	public void redPacketDetailAndItsRules() throws Exception {
		long me = login(server);
		long bob = server.addMember("13800000002", "secret", "Bob");
		long t = MyTest.supervised(server, bob, me, "早起", "10");
		server.advanceClock(8 * 86400000L);
		call(server, me, "/target/supervise/judge", "targetId", String.valueOf(t), "result", "false");
		TaskTarget target = JsonUtils.parseObject(JsonUtils.getString(call(server, me, "GET /target/detail", "targetId", String.valueOf(t)), "obj"), TaskTarget.class);
		User publisher = new User();
		publisher.setId(bob);
		publisher.setName("Bob");
		target.setPublisUser(publisher);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();

		MyRedPackageDetailActivity.start(host, target, 1);
		Activity before = open(next(host));
		waitFor(() -> "监督人尚未领取红包".equals(text(before, R.id.tips_tv)));

		call(server, me, "/target/redenvelope/receive", "targetId", String.valueOf(t));
		MyRedPackageDetailActivity.start(host, target, 2);
		Activity detail = open(next(host));
		assertEquals("Bob的红包", text(detail, R.id.textview_red_package_subtitle));
		ListView rows = list(detail, R.id.listview).getRefreshableView();
		waitFor(() -> items(rows) == 1);
		assertEquals("Ann", rowText(rows, 0, R.id.name_view));
		assertEquals("10.0", text(detail, R.id.textview_red_packet_details_balance));
		click(detail, R.id.button_red_packet_details_check_amount);
		assertEquals(MyMoneyPackageActivity.class.getName(), started(detail));
		click(detail, R.id.titlebar_btnright);
		Activity rules = open(next(detail));
		assertEquals("红包规则", text(rules, R.id.contacts_title));
	}
}
