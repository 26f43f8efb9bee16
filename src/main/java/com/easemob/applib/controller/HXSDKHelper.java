package com.easemob.applib.controller;

import com.easemob.applib.model.HXSDKModel;
import com.melveren.frigoal.VvliApplication;

/**
 * The app's IM settings holder: one instance, whose model keeps the message notification settings.
 */
public class HXSDKHelper {

	private static HXSDKHelper instance;

	private HXSDKModel model;

	protected HXSDKHelper() {
	}

	public static synchronized HXSDKHelper getInstance() {
		if (instance == null) {
			instance = new HXSDKHelper();
		}
		return instance;
	}

	/**
	 * The settings model; made on first use, when it puts the saved settings into the IM options.
	 */
	public synchronized HXSDKModel getModel() {
		if (model == null) {
			model = new HXSDKModel(VvliApplication.applicationContext);
		}
		return model;
	}
}
