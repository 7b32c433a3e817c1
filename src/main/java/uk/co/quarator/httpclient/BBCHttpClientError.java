package uk.co.quarator.httpclient;

/**
 * Why a request failed.
 */
public final class BBCHttpClientError {
}
