/*
 * ErrorCode and WarningCode are markers over a single Int value, which the error and warning enums
 * implement; ErrorEvent ties an ErrorCode to a message and optional data.
 */
package com.bitmovin.player.api.deficiency

/**
 * A numeric code identifying an error or a warning.
 */
interface DeficiencyCode {
    val value: Int
}

/** Codes carried by error events. */
interface ErrorCode : DeficiencyCode

/** Codes carried by warning events. */
interface WarningCode : DeficiencyCode

/** An event that carries an error code, a message and optional data. */
interface ErrorEvent {
    val code: ErrorCode
    val message: String
    val data: Any?
}
