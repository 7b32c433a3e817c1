/*
 * Each failure kind fixes the VastError reported for it. Network failures and timeouts both map to
 * WrapperErrorTimeout.
 */
package com.bitmovin.vastclient.internal.deficiency

/**
 * Why loading a VAST document failed, with the [VastError] reported to the error tracking urls.
 */
sealed class Error(val vastError: VastError) {

    /**
     * The request failed; [code] is the HTTP status, 0 when none was received.
     */
    data class NetworkError(val body: String, val code: Int) : Error(VastError.WrapperErrorTimeout)

    data class ParseError(val message: String) : Error(VastError.XmlParsingError)

    /**
     * The document holds no ads.
     */
    object NoAdsError : Error(VastError.WrapperErrorNoVastResponse) {
        override fun toString() = "NoAdsError"
    }

    /**
     * This is a class, not an object, so separate instances are not equal; its toString gives a
     * fixed name.
     */
    class TimeoutError : Error(VastError.WrapperErrorTimeout) {
        override fun toString() = "TimeoutError"
    }
}
