/*
 * Parses one HLS EXT-X-DATERANGE tag into DateRangeMetadata and returns an Error result with a
 * message at the first rule the attributes break. Checks run in a fixed order: ID, START-DATE,
 * END-DATE, the order of the two dates, END-ON-NEXT against CLASS, END-ON-NEXT against DURATION
 * and END-DATE, then the signs of the two durations. Dates are converted to seconds, and X-
 * attributes are collected as custom attributes.
 */
package com.bitmovin.player.core.k1

import androidx.media3.common.util.Util
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.core.injection.AttributeParser
import com.bitmovin.player.core.injection.TimeUnits
import java.util.LinkedHashMap
import javax.inject.Inject

internal class HlsDateRangeParser @Inject constructor(
    private val hlsManifestParser: AttributeParser,
) : DateRangeParser {

    override fun parse(data: String): DateRangeParseResult {
        // Strip the tag name and parse the remaining attribute list.
        val attributes = hlsManifestParser.parseAttributes(data.removePrefix("#EXT-X-DATERANGE:"))

        val id = attributes["ID"] ?: return DateRangeParseResult.Error("Missing required attribute \"ID\".")

        // Any exception from parsing a present value becomes an Invalid error, and an absent value
        // becomes a Missing error.
        val startDate = attributes["START-DATE"]?.let {
            kotlin.runCatching { TimeUnits.millisToSeconds(Util.parseXsDateTime(it)) }
                .getOrNull()
                ?: return DateRangeParseResult.Error("Invalid \"START-DATE\": $it.")
        } ?: return DateRangeParseResult.Error("Missing required attribute \"START-DATE\".")

        val endDate = attributes["END-DATE"]?.let {
            kotlin.runCatching { TimeUnits.millisToSeconds(Util.parseXsDateTime(it)) }
                .getOrNull()
                ?: return DateRangeParseResult.Error("Invalid \"END-DATE\": $it.")
        }

        // Equal dates pass, so a zero-length range is accepted.
        if (endDate != null && endDate < startDate) {
            return DateRangeParseResult.Error("\"END-DATE\" must be greater or equal to \"START-DATE\".")
        }

        // Only the presence of the key counts; its value is not read.
        val endOnNext = attributes.containsKey("END-ON-NEXT")
        val clazz = attributes["CLASS"]

        if (endOnNext && clazz == null) {
            return DateRangeParseResult.Error("\"END-ON-NEXT\" attribute without \"CLASS\" attribute.")
        }

        // A non-numeric DURATION becomes null and is treated as absent rather than reported.
        val duration = attributes["DURATION"]?.toDoubleOrNull()

        if (endOnNext && (duration != null || endDate != null)) {
            return DateRangeParseResult.Error("A tag with an \"END-ON-NEXT\" attribute MUST NOT contain \"DURATION\" or\n" +
                    " \"END-DATE\" attributes.")
        }

        // Zero is allowed; only negative values are rejected.
        if (duration != null && duration < 0) {
            return DateRangeParseResult.Error("\"DURATION\" must not be negative.")
        }

        val plannedDuration = attributes["PLANNED-DURATION"]?.toDoubleOrNull()

        if (plannedDuration != null && plannedDuration < 0) {
            return DateRangeParseResult.Error("\"PLANNED-DURATION\" must not be negative.")
        }

        // Insertion-ordered map. Only keys starting with upper-case X- are kept, in the order the
        // parsed attributes iterate.
        val customAttributes = LinkedHashMap<String, String>()
        attributes.forEach { (key, value) ->
            if (key.startsWith("X-")) {
                customAttributes[key] = value
            }
        }

        // DateRangeUtil derives the end time from the duration, the start date and the end date.
        return DateRangeParseResult.Success(
            DateRangeMetadata(
                id,
                clazz,
                startDate,
                DateRangeUtil.computeEndTime(duration, startDate, endDate),
                plannedDuration,
                endOnNext,
                customAttributes,
            ),
        )
    }
}
