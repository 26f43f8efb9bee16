package com.melveren.frigoal.component.upload.transfer;

import java.util.Map;

/**
 * Extra form fields sent with an upload (name to value); may be null.
 */
public class UploadOptions {

	public Map<String, String> params;
}
