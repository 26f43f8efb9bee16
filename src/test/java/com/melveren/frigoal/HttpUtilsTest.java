package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.Md5Utils;

import org.apache.commons.httpclient.NameValuePair;
import org.junit.After;
import org.junit.Test;

import java.util.HashMap;

import stubserver.StubServer;

public class HttpUtilsTest {

	private final StubServer server = StubServer.start(0);

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("frigoal.server");
	}

	@Test
	public void requestGoesToTheServerThatFrigoalServerNames() throws Exception {
		server.addMember("13800000001", "secret", "Ann");
		System.setProperty("frigoal.server", server.baseUrl());
		String answer = HttpUtils.post(new HashMap(), new NameValuePair[] {
				new NameValuePair("phoneNumber", "13800000001"),
				new NameValuePair("password", Md5Utils.md5("secret")) }, "https://mapi.service.example/member/login");
		assertEquals("0", JsonUtils.getString(answer, "code"));
		assertNotNull(JsonUtils.getString(JsonUtils.getString(answer, "obj"), "token"));
		assertEquals("https://mapi.service.example/member/login".replace("https://mapi.service.example", server.baseUrl()),
				HttpUtils.resolve("https://mapi.service.example/member/login"));
	}
}
