package axis.android.sdk.client.base.network;

/**
 * Two error paths: parsed service errors, and raw throwables that carry no service error.
 */
public interface ResponseListener {

    /**
     * @param serviceErrorMessage error string response param
     * @param serviceErrorCode service error code.
     * */
    void onError(String serviceErrorMessage, Integer serviceErrorCode, HttpResponseCode httpResponseCode);

    /**
     * @param throwable throwable response param
     * */
    void onError(Throwable throwable);
}
