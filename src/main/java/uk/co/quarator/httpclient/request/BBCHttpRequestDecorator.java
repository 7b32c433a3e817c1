/*
 * Maps one request to a replacement request. Requests hold these in the order they were added.
 */
package uk.co.quarator.httpclient.request;

public interface BBCHttpRequestDecorator {

    public BBCHttpRequest decorateRequest(BBCHttpRequest request);

}
