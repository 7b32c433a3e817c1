/*
 * Adapts the download manager's HttpClient interface onto OkHttp. execute turns a NetworkRequest
 * into an OkHttp Request, runs it synchronously and wraps the Response in OkHttpNetworkResponse.
 * The caller reads the status and headers from that wrapper and then opens the body stream. It
 * must call closeByteStream when done so the response is released.
 */
package axis.android.sdk.client.downloads.network;

import axis.android.sdk.client.base.network.AxisHttpClient;

import com.novoda.downloadmanager.HttpClient;
import com.novoda.downloadmanager.NetworkRequest;
import com.novoda.downloadmanager.NetworkResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download manager's HTTP client, running its requests on the app's OkHttp client.
 */
public class DownloadHttpClient implements HttpClient {

    /**
     * Built once in the constructor and shared by every execute call.
     */
    private final OkHttpClient okHttpClient;

    public DownloadHttpClient(AxisHttpClient axisHttpClient) {
        this.okHttpClient = axisHttpClient.getOkHttpClient().build();
    }

    @Override
    public NetworkResponse execute(NetworkRequest networkRequest) throws IOException {
        Request.Builder requestBuilder = new Request.Builder().url(networkRequest.url());
        // Header names are map keys, so each name is added once.
        for (Map.Entry<String, String> header : networkRequest.headers().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        // Any other method keeps the builder's default, GET.
        if (networkRequest.method() == NetworkRequest.Method.HEAD) {
            requestBuilder.head();
        }
        // execute blocks the calling thread, and a network failure surfaces as IOException. An
        // error status still returns a response, whose isSuccessful is then false.
        return new OkHttpNetworkResponse(okHttpClient.newCall(requestBuilder.build()).execute());
    }

    private static class OkHttpNetworkResponse implements NetworkResponse {

        private final Response response;

        OkHttpNetworkResponse(Response response) {
            this.response = response;
        }

        @Override
        public int code() {
            return response.code();
        }

        @Override
        public boolean isSuccessful() {
            return response.isSuccessful();
        }

        @Override
        public String header(String name, String defaultValue) {
            return response.header(name, defaultValue);
        }

        @Override
        public InputStream openByteStream() throws IOException {
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Response has no body");
            }
            return body.byteStream();
        }

        @Override
        public void closeByteStream() throws IOException {
            // Closing the response also closes the stream handed out by openByteStream.
            response.close();
        }

        @Override
        public long bodyContentLength() {
            ResponseBody body = response.body();
            // -1 also comes from OkHttp when the length is unknown, for example for a chunked
            // body.
            return body == null ? -1 : body.contentLength();
        }
    }
}
