/*
 * Sends a request and reduces the reply to a SUCCESS or FAIL status, either directly or through a
 * SendTask that reports to a callback.
 */
package update;

public class RequestSender extends BaseClient {

	private static final String TAG = RequestSender.class.getName();

	public StatusResponse.ResultStatus send(final Request request) {

		final StatusResponse response = (StatusResponse) super.execute(request, StatusResponse.class);

		// A null response from execute maps to FAIL rather than null.
		return response == null ? StatusResponse.ResultStatus.FAIL : response.status;

	}

	public void sendAsync(final Request request, final ResultCallback callback) {

		try {

			new SendTask(this, request, callback).execute();

		} catch (final Exception e) {
			Logger2.error(TAG, "", e);
			// The callback is optional; if starting the task throws, it still receives FAIL.
			if (callback != null) {
				callback.onResult(StatusResponse.ResultStatus.FAIL);
			}
		}

	}

}
