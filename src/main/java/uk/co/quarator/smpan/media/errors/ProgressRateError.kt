/*
 * Reports content not advancing at the expected rate, giving the observed rate as a whole-number
 * percentage of expected; toString returns the same message.
 */
package uk.co.quarator.smpan.media.errors

class ProgressRateError(val percentageOfExpectedRate: Int) : SMPError {
    override fun message(): String =
            "Content is not progressing at the expected rate. Rate is " +
                    "$percentageOfExpectedRate% of expected rate"

    override fun toString() = message()

    override fun id() = "7101"
}
