package uk.co.quarator.httpclient;

/**
 * A successful response, its body already run through the request's processor chain.
 */
public final class BBCHttpResponse<RESPONSE_TYPE> {
}
