/*
 * Holds every setting of one HTTP call in public final fields, with RESPONSE_TYPE naming what the
 * processor chain yields. Instances come from BBCHttpRequestBuilder.build through the
 * package-private constructor. fromRequest reads an instance back into a builder so a changed copy
 * can be derived. equals and hashCode both use all ten instance fields, so two requests with the
 * same settings compare equal.
 */
package uk.co.quarator.httpclient.request;

import java.util.List;
import java.util.Map;

import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessorChain;
import uk.co.quarator.httpclient.useragent.UserAgent;

/**
 * Creates a request that can be sent to an endpoint. These requests are un-mutable,
 * and must be constructed using {@link uk.co.quarator.httpclient.request.BBCHttpRequestBuilder}.
 */
public final class BBCHttpRequest<RESPONSE_TYPE> {

    /**
     * Zero marks an unset timeout. hasTimeout treats any value at or below it as unset.
     */
    public static final long TIMEOUT_NOT_SET = 0L;
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final UserAgent userAgent;
    public final String postBody;
    public final List<BBCHttpRequestDecorator> decorators;
    public final int cachePolicy;
    /**
     * Held in milliseconds, because withTimeout converts its interval with TimeUnit.toMillis.
     */
    public final long timeout;
    /**
     * Null unless the builder was given a list. The list is kept as passed, not copied.
     */
    public final List<Integer> validStatusCodes;

    /**
     * Shared by reference with the builder that built this request. The builder's withProcessor
     * calls copy the chain's list rather than changing it.
     */
    public final BBCHttpResponseProcessorChain<?> responseProcessorChain;

    /* package */
    BBCHttpRequest(String url,
                   Map<String, String> headers,
                   String method,
                   String postBody,
                   List<BBCHttpRequestDecorator> decorators,
                   long timeout,
                   BBCHttpResponseProcessorChain<?> responseProcessorChain,
                   UserAgent userAgent,
                   List<Integer> validStatusCodes,
                   int cachePolicy) {
        this.url = url;
        this.method = method;
        // build passes an unmodifiable copy of the builder's headers, so later builder changes do
        // not reach this request.
        this.headers = headers;
        this.userAgent = userAgent;
        this.postBody = postBody;
        // build does not copy decorators or validStatusCodes; both are kept as the lists passed
        // in.
        this.decorators = decorators;
        this.cachePolicy = cachePolicy;
        this.timeout = timeout;
        this.validStatusCodes = validStatusCodes;
        this.responseProcessorChain = responseProcessorChain;
    }

    /**
     * Returns true if this request has a timeout which has been manually set.
     * Returns false if timeout is not set.
     */
    public boolean hasTimeout() {
        // For example, withTimeout(3, TimeUnit.SECONDS) stores 3000, so this returns true. The
        // default 0, or a negative value, returns false.
        return timeout > TIMEOUT_NOT_SET;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BBCHttpRequest<?> that = (BBCHttpRequest<?>) o;

        // Each object field below treats two nulls as equal and otherwise defers to that field's
        // own equals.
        if (timeout != that.timeout) return false;
        if (cachePolicy != that.cachePolicy) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (headers != null ? !headers.equals(that.headers) : that.headers != null) return false;
        if (method != null ? !method.equals(that.method) : that.method != null) return false;
        if (postBody != null ? !postBody.equals(that.postBody) : that.postBody != null) return false;
        if (userAgent != null ? !userAgent.equals(that.userAgent) : that.userAgent != null)
            return false;
        if (validStatusCodes != null ? !validStatusCodes.equals(that.validStatusCodes) : that.validStatusCodes != null)
            return false;
        if (decorators != null ? !decorators.equals(that.decorators) : that.decorators != null)
            return false;
        // Chains compare by their processor lists, so two chains with equal processors in the same
        // order match.
        return responseProcessorChain != null ? responseProcessorChain.equals(that.responseProcessorChain) : that.responseProcessorChain == null;

    }

    @Override
    public int hashCode() {
        // Uses the same ten fields as equals, with each null adding 0, so equal requests hash
        // alike.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (headers != null ? headers.hashCode() : 0);
        result = 31 * result + (method != null ? method.hashCode() : 0);
        result = 31 * result + (postBody != null ? postBody.hashCode() : 0);
        // Folds the 64-bit timeout into 32 bits by XOR-ing its two halves, as Long.hashCode does.
        result = 31 * result + (int) (timeout ^ (timeout >>> 32));
        result = 31 * result + (userAgent != null ? userAgent.hashCode() : 0);
        result = 31 * result + (validStatusCodes != null ? validStatusCodes.hashCode() : 0);
        result = 31 * result + cachePolicy;
        result = 31 * result + (decorators != null ? decorators.hashCode() : 0);
        result = 31 * result + (responseProcessorChain != null ? responseProcessorChain.hashCode() : 0);
        return result;
    }
}
