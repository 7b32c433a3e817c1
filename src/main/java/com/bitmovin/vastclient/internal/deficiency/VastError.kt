/*
 * Pairs each failure with the numeric code and message that error tracking sends. The codes fall
 * into groups by hundreds: 100 for XML, the 300s for wrappers and the 400s for linear ads.
 */
package com.bitmovin.vastclient.internal.deficiency

/**
 * VAST error codes, as sent in the [ERRORCODE] macro of error tracking urls.
 */
enum class VastError(val errorCode: Int, val errorMessage: String) {
    XmlParsingError(100, "XML parsing error."),
    GeneralWrapperError(300, "General Wrapper error."),
    /**
     * Error uses this entry for both network failures and timeouts.
     */
    WrapperErrorTimeout(301, "Timeout of VAST URI provided in Wrapper element, or of VAST URI provided in a subsequent Wrapper element."),
    WrapperErrorTooManyWrappers(302, "Wrapper limit reached, as defined by the video player."),
    WrapperErrorNoVastResponse(303, "No VAST response after one or more Wrappers."),
    GeneralLinearError(400, "General Linear error. Video player is unable to display the Linear Ad."),
    FileNotFoundLinearError(401, "File not found. Unable to find Linear/MediaFile from URI."),
    TimeoutLinearError(402, "Timeout of MediaFile URI."),
    UnsupportedMediaFileLinearError(403, "Couldn't find MediaFile that is supported by this video player."),
}
