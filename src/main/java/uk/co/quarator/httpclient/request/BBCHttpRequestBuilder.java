/*
 * Collects request settings through chained calls and produces BBCHttpRequest objects through
 * build. Start from to(url) or from fromRequest. to(url) begins with GET, no body, no timeout, no
 * cache preference and an empty processor chain typed byte[]. Most setters change this builder and
 * return it. withProcessor and withProcessorChain instead return a new builder typed by the new
 * output, and that builder shares this one's headers map and decorators list.
 */
package uk.co.quarator.httpclient.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor;
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessorChain;
import uk.co.quarator.httpclient.useragent.UserAgent;

public final class BBCHttpRequestBuilder<INPUT> {

    private String url;
    /**
     * Shared by reference with any builder derived through withProcessor or withProcessorChain, so
     * withHeader on either one changes both.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    /**
     * Compared case-sensitively in build and in the OkHttp adapter, so method names must be upper
     * case, such as POST.
     */
    private String method = "GET";
    private String postBody;
    private long timeout = BBCHttpRequest.TIMEOUT_NOT_SET;
    private List<BBCHttpResponseProcessor<?,?>> responseProcessors = new ArrayList<BBCHttpResponseProcessor<?, ?>>();
    /**
     * The default chain wraps this same list; adding processors works on a copy of it.
     */
    private BBCHttpResponseProcessorChain<?> responseProcessorChain = new BBCHttpResponseProcessorChain(responseProcessors);
    private UserAgent userAgent;
    /**
     * Null unless withValidStatusCodes is called. The list is handed to the request as it is.
     */
    private List<Integer> validStatusCode;
    private int cachePolicy = BBCHttpCachePolicy.CACHE_POLICY_NO_PREFERENCE;
    private List<BBCHttpRequestDecorator> decorators = new ArrayList<BBCHttpRequestDecorator>();

    private BBCHttpRequestBuilder(String url) {
        this.url = url;
    }

    /**
     * Headers are copied. The processor chain and decorators list are shared with the original
     * request until withProcessor or withDecorators copies them.
     */
    private BBCHttpRequestBuilder(BBCHttpRequest<INPUT> request) {
        url = request.url;
        // putAll goes into this builder's own fresh map, so edits here never reach the request's
        // unmodifiable headers.
        headers.putAll(request.headers);
        method = request.method;
        postBody = request.postBody;
        timeout = request.timeout;
        responseProcessorChain = request.responseProcessorChain;
        userAgent = request.userAgent;
        validStatusCode = request.validStatusCodes;
        cachePolicy = request.cachePolicy;
        decorators = request.decorators;
    }

    /**
     * Builds the next stage for withProcessor and withProcessorChain. Every other setting is taken
     * over, with headers and decorators shared by reference, and the new chain carries the new
     * output type.
     */
    private <OUTPUT> BBCHttpRequestBuilder(BBCHttpRequestBuilder<?> builder, BBCHttpResponseProcessorChain<OUTPUT> processorChain) {
        url = builder.url;
        headers = builder.headers;
        method = builder.method;
        postBody = builder.postBody;
        timeout = builder.timeout;
        responseProcessorChain = processorChain;
        userAgent = builder.userAgent;
        validStatusCode = builder.validStatusCode;
        cachePolicy = builder.cachePolicy;
        decorators = builder.decorators;
    }

    public static <INPUT_TYPE> BBCHttpRequestBuilder<INPUT_TYPE> fromRequest(BBCHttpRequest<INPUT_TYPE> httpRequest) {
        return new BBCHttpRequestBuilder<INPUT_TYPE>(httpRequest);
    }

    /**
     * The type starts as byte[] because an empty chain returns the body bytes unchanged. Unlike
     * withUrl, this rejects a null URL.
     */
    public static BBCHttpRequestBuilder<byte[]> to(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Url cannot be null!");
        }
        return new BBCHttpRequestBuilder<byte[]>(url);
    }

    public BBCHttpRequestBuilder<INPUT> withUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Entries are merged, and a key that is already present takes the new value.
     */
    public BBCHttpRequestBuilder<INPUT> withHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public BBCHttpRequestBuilder<INPUT> withMethod(String method) {
        this.method = method;
        return this;
    }

    public BBCHttpRequestBuilder<INPUT> withPostBody(String postBody) {
        this.postBody = postBody;
        return this;
    }

    public BBCHttpRequestBuilder<INPUT> withUserAgent(UserAgent userAgent) {
        // Each call replaces the stored agent with a new UserAgent built from the argument, with
        // the HTTPClient product and the BUILD_INFO comment appended.
        this.userAgent = new UserAgent(userAgent).product("HTTPClient", "4.0.0").comment(UserAgent.BUILD_INFO);
        return this;
    }

    public BBCHttpRequest<INPUT> build() {
        // The OkHttp adapter builds its POST body from postBody, so POST needs one. method must be
        // non-null here, or equals throws NullPointerException. The check is case-sensitive, so
        // "post" passes it.
        if (method.equals("POST") && postBody == null) {
            throw new IllegalStateException("Body must be set on POST request!");
        }

        return new BBCHttpRequest<INPUT>(
                url,
                Collections.unmodifiableMap(new HashMap<String, String>(headers)),
                method,
                postBody,
                decorators,
                timeout,
                responseProcessorChain,
                userAgent,
                validStatusCode,
                cachePolicy
        );
    }

    public BBCHttpRequestBuilder<INPUT> withHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public BBCHttpRequestBuilder<INPUT> withTimeout(long interval, TimeUnit timeUnit) {
        // Stored in milliseconds, so withTimeout(2, TimeUnit.SECONDS) gives 2000.
        // TimeUnit.toMillis caps an overflowing result at Long.MAX_VALUE. Zero or a negative
        // interval reads as no timeout.
        this.timeout = timeUnit.toMillis(interval);
        return this;
    }

    public <OUTPUT> BBCHttpRequestBuilder<OUTPUT> withProcessorChain(BBCHttpResponseProcessorChain<OUTPUT> processorChain) {
        // Appends to a copy of the existing list, so the previous builder and any request built
        // from it keep their processors.
        List<BBCHttpResponseProcessor<?, ?>> responseProcessors = new ArrayList<BBCHttpResponseProcessor<?, ?>>(responseProcessorChain.responseProcessors);
        // For example, a builder with chain [A], given a chain [B, C], returns a builder with
        // chain [A, B, C]. This builder keeps [A].
        responseProcessors.addAll(processorChain.responseProcessors);
        BBCHttpResponseProcessorChain processorChain3 = new BBCHttpResponseProcessorChain(responseProcessors);
        return new BBCHttpRequestBuilder<OUTPUT>(this, processorChain3);
    }

    /**
     * Appends one step after the current ones and leaves this builder with its old chain. For
     * example, to(url).withProcessor(new StringResponseProcessor()) yields a
     * BBCHttpRequestBuilder<String>. The step's INPUT is not checked against the previous step's
     * output.
     */
    public <INPUT, OUTPUT> BBCHttpRequestBuilder<OUTPUT> withProcessor(BBCHttpResponseProcessor<INPUT, OUTPUT> newProcessor) {
        List<BBCHttpResponseProcessor<?, ?>> responseProcessors = new ArrayList<BBCHttpResponseProcessor<?, ?>>(responseProcessorChain.responseProcessors);
        responseProcessors.add(newProcessor);
        BBCHttpResponseProcessorChain processorChain = new BBCHttpResponseProcessorChain(responseProcessors);
        return new BBCHttpRequestBuilder<OUTPUT>(this, processorChain);
    }

    public BBCHttpRequestBuilder<INPUT> withValidStatusCodes(List<Integer> validStatusCodes) {
        this.validStatusCode = validStatusCodes;
        return this;
    }

    /**
     * Any int is accepted. Values other than the three BBCHttpCachePolicy constants set no cache
     * control in the adapter.
     */
    public BBCHttpRequestBuilder<INPUT> withCachePolicy(@BBCHttpCachePolicy.CachePolicy int cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    public BBCHttpRequestBuilder<INPUT> withDecorators(BBCHttpRequestDecorator... decorators) {
        // Copying first leaves unchanged the list held by requests already built, or read in
        // through fromRequest. New decorators go after the existing ones, in argument order.
        this.decorators = new ArrayList<BBCHttpRequestDecorator>(this.decorators);
        this.decorators.addAll(Arrays.asList(decorators));
        return this;
    }
}
