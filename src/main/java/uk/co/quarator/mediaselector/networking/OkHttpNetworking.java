/*
 * Adapts a MediaSelectorRequest to OkHttp. It derives a per-request client from one shared base
 * client, sets each non-null header and enqueues the call. The outcome is either a
 * NetworkResponse, whatever its status code, or a MediaSelectorIOException.
 */
package uk.co.quarator.mediaselector.networking;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import uk.co.quarator.mediaselector.MediaSelectorNetworkCallback;
import uk.co.quarator.mediaselector.MediaSelectorNetworking;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorIOException;
import uk.co.quarator.mediaselector.request.MediaSelectorRequest;

/**
 * Sends each request as a GET on OkHttp's own threads, with the request's headers and timeouts.
 */
public final class OkHttpNetworking implements MediaSelectorNetworking {
    /**
     * newBuilder copies this client's settings but shares its connection pool and dispatcher, so
     * per-request timeouts cost little.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void sendRequest(MediaSelectorRequest request, final MediaSelectorNetworkCallback callback) {
        OkHttpClient requestClient = client.newBuilder()
                .connectTimeout(request.getRequestConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(request.getRequestReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        Request.Builder builder = new Request.Builder().url(request.getURLString()).get();
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            // OkHttp rejects a null header value, so such entries are left out instead of failing
            // the whole request.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        requestClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(new MediaSelectorIOException(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body once it has been read. A non-2xx status still
                // goes to onResponse, not to onError.
                try (ResponseBody body = response.body()) {
                    callback.onResponse(new NetworkResponse(response.code(), body != null ? body.string() : null));
                } catch (IOException e) {
                    callback.onError(new MediaSelectorIOException(e.getMessage()));
                }
            }
        });
    }
}
