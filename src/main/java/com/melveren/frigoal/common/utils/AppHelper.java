/*
 * Builds the JSON string of client and device details sent with requests, and loads remote images
 * into ImageViews through a caller-supplied Picasso instance. buildRequestParams collects the
 * channel, app version, network type, device id and build details, then hands them as alternating
 * keys and values to toJson, which serialises them with fastjson. The image loaders append the
 * path to a fixed host with a size query derived from CommonUtils.screenWidth, and fall back to
 * drawables when the path is empty or loading fails.
 */
package com.melveren.frigoal.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.melveren.frigoal.R;
import com.melveren.frigoal.VvliApplication;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public final class AppHelper {

	/**
	 * Reads the channel entry from the manifest meta-data; if the package lookup throws, the empty
	 * default is returned.
	 */
	private static String getChannelName() {

		String name = "";

		try {
			PackageManager pm = VvliApplication.getInstance().getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(VvliApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			name = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	public static String buildRequestParams() {

		String channelName = getChannelName();

		String[] res = CommonUtils.getAppVersion();
		String appVersionName = res[0];

		int osType = 5;
		int networkType = NetworkState.getInstance().getNetworkType();
		TelephonyManager tm = (TelephonyManager) VvliApplication.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String uuid = tm.getDeviceId();
		String pushToken = "";
		String sign = "";
		String phoneType = android.os.Build.MODEL;
		String osVersion = android.os.Build.VERSION.RELEASE;

		String json = toJson("channelName", channelName,
				"appVersionName", appVersionName + "",
				"osType", osType,
				"networkType", networkType,
				"pushToken", pushToken,
				"sign", sign,
				"uuid", uuid,
				"phoneType", phoneType,
				"osVersion", osVersion);

		return json;
	}

	@SuppressWarnings("unchecked")
	private static String toJson(Object... kva) {
		// Capacity comes from the pair count, e.g. 18 arguments give 10. The loop steps i twice
		// per pass, so an odd argument count throws ArrayIndexOutOfBoundsException, and a repeated
		// key keeps its later value.
		Map<String, Object> map = new HashMap<String, Object>((kva.length >> 1) + 1);
		int length = kva.length;
		for (int i = 0; i < length; i++) {
			String k = kva[i].toString();
			map.put(k, kva[++i]);
		}
		return JSON.toJSONString(map);
	}

	/**
	 * Mode 0 selects the male default drawable and any other value the female one, used for
	 * placeholder and error, and as the whole image when path is empty or view is null.
	 */
	public static void loadImageWithMode(String path, int mode, ImageView view, Picasso picasso) {
		if (!TextUtils.isEmpty(path) && view != null) {
			String src = "http://img-a.example/" + path + "?imageView2/1/w/100/q/100";
			picasso.load(src)
					.placeholder((mode == 0) ? R.drawable.default_male_header : R.drawable.default_female_header)
					.error((mode == 0) ? R.drawable.default_male_header : R.drawable.default_female_header)
					.into(view);
		} else {
			picasso
					.load((mode == 0) ? R.drawable.default_male_header : R.drawable.default_female_header)
					.into(view);
		}
	}

	public static void loadSquareImage(String path, ImageView view, Picasso picasso) {
		if (!TextUtils.isEmpty(path)) {
			view.setVisibility(View.VISIBLE);
			// A 1080 px screen gives 580 x 580; an empty path hides the view instead.
			int size = CommonUtils.screenWidth / 2 + 40;
			String src = "http://img-b.example/" + path + "?imageView2/0/w/" + size + "/h/" + size + "/q/100";
			picasso.load(src)
					.error(R.drawable.default_pic)
					.into(view);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	public static void loadCroppedImage(String path, ImageView view, Picasso picasso) {
		if (!TextUtils.isEmpty(path)) {
			view.setVisibility(View.VISIBLE);
			// Width is half the screen minus 80, e.g. 1080 gives 460.
			String src = "http://img-b.example/" + path + "?imageView2/5/w/" + (CommonUtils.screenWidth / 2 - 80) + "/q/100";
			picasso.load(src)
					.error(R.drawable.default_pic)
					.placeholder(R.drawable.default_pic)
					.into(view);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	public static void loadThumbnailImage(String path, ImageView view, Picasso picasso) {
		if (!TextUtils.isEmpty(path)) {
			// Three per row after 110 px of margins, height 80% of width: 1080 gives 323 x 258; an
			// empty path shows the default rather than hiding.
			int width = (CommonUtils.screenWidth - 110) / 3;
			int height = (int) (width * 0.8);
			String src = "http://img-c.example/" + path + "?imageView2/5/w/" + width + "/h/" + height + "/q/100";
			picasso.load(src)
					.error(R.drawable.default_pic)
					.placeholder(R.drawable.default_pic)
					.into(view);
		} else {
			picasso.load(R.drawable.default_pic).into(view);
		}
	}
}
