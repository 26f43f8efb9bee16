package update;

import org.json.JSONObject;

public class StatusResponse extends BaseResponse2 {

	// SUCCESS when either "status" or "success" is "ok", otherwise FAIL
	public ResultStatus status;

	public StatusResponse(final JSONObject result) {
		super(result);
		// The match ignores case, and a missing key yields FAIL rather than throwing.
		if ("ok".equalsIgnoreCase(result.optString("status")) || "ok".equalsIgnoreCase(result.optString("success"))) {
			status = ResultStatus.SUCCESS;
		} else {
			status = ResultStatus.FAIL;
		}
	}
}
