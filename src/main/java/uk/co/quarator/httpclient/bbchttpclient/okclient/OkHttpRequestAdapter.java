/*
 * Turns one BBCHttpRequest into an OkHttp Request. Callers can first check canHandleRequestMethod
 * and isValidUrl. adaptRequest then sets the URL, copies the request's headers and adds a
 * User-Agent. After that it sets the method and the cache control, and builds. The UserAgent given
 * to the constructor is used only for requests that carry none of their own.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import uk.co.quarator.httpclient.request.BBCHttpCachePolicy;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.useragent.UserAgent;

class OkHttpRequestAdapter {

    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("application/text; charset=utf-8");

    private final BBCHttpRequest<?> request;
    private UserAgent userAgent;

    OkHttpRequestAdapter(BBCHttpRequest<?> request, UserAgent userAgent) {
        this.request = request;
        this.userAgent = userAgent;
    }

    /**
     * Only GET, POST and DELETE have a branch in setRequestMethod. Any other string returns false,
     * including lowercase "get", because the match is case-sensitive.
     */
    boolean canHandleRequestMethod() {
        switch (request.method) {
            case "GET":
            case "POST":
            case "DELETE":
                return true;
            default:
                return false;
        }
    }

    /**
     * HttpUrl.parse returns null for anything that is not a well-formed http or https URL. That is
     * the same input on which Request.Builder.url throws IllegalArgumentException inside
     * adaptRequest.
     */
    boolean isValidUrl() {
        HttpUrl url = HttpUrl.parse(request.url);
        return (url != null);
    }

    Request adaptRequest() {
        Request.Builder requestBuilder = new Request.Builder().url(request.url);
        addRequestHeadersFromBuilder(requestBuilder);
        // The request's own agent wins over the adapter's. If the request has none, the adapter's
        // agent must be non-null or toString throws. addHeader appends rather than replaces, so a
        // User-Agent entry in the request's headers is sent next to this one.
        if(request.userAgent != null){
            addRequestHeader(requestBuilder, USER_AGENT_HEADER, request.userAgent.toString());
        }else{
            addRequestHeader(requestBuilder, USER_AGENT_HEADER, userAgent.toString());
        }
        setRequestMethod(requestBuilder);
        setCachePolicy(requestBuilder);
        return requestBuilder.build();
    }

    private void addRequestHeadersFromBuilder(Request.Builder requestBuilder) {
        if (request.headers.size() > 0) {
            for (Map.Entry<String, String> stringStringEntry : request.headers.entrySet()) {
                addRequestHeader(requestBuilder, stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }
    }

    private void addRequestHeader(Request.Builder requestBuilder, String header, String value) {
        requestBuilder.addHeader(header, value);
    }

    /**
     * Any method outside these three cases leaves the builder at its default, GET.
     */
    private void setRequestMethod(Request.Builder requestBuilder) {
        switch (request.method) {
            case "GET":
                requestBuilder.get();
                break;
            case "POST":
                // A null media type leaves the body without a content type of its own. GET and
                // DELETE never read postBody.
                requestBuilder.post(RequestBody.create(null, request.postBody));
                break;
            case "DELETE":
                requestBuilder.delete();
                break;
        }
    }

    /**
     * CACHE_POLICY_NO_PREFERENCE, or any other value, sets no cache control, so OkHttp's usual
     * caching applies.
     */
    private void setCachePolicy(Request.Builder requestBuilder) {
        switch (request.cachePolicy) {
            case BBCHttpCachePolicy.CACHE_POLICY_FORCE_CACHE:
                requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
                break;
            case BBCHttpCachePolicy.CACHE_POLICY_FORCE_NETWORK:
                requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
                break;
        }
    }
}
