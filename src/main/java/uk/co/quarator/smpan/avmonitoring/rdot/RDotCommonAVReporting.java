/*
 * Builds monitoring report URLs for playback events and hands each one to a Sender. Every report
 * is a slash-separated path under baseUrl: a segment naming the event (p for intent to play, i for
 * heartbeat, e for error, ps for play success) followed by positional fields, with "-" filling
 * unknown or empty values. trackIntentToPlay starts a new session through the
 * SessionIdentifierProvider. The other track methods reuse that provider's current identifier, so
 * every report after one intent shares its id. Private helpers turn enums, times, bitrates,
 * decoder details and error text into those path fields.
 */
package uk.co.quarator.smpan.avmonitoring.rdot;

import static java.lang.String.format;
import static uk.co.quarator.smpan.media.model.MediaMetadata.MediaAvType.AUDIO;
import static uk.co.quarator.smpan.media.model.MediaMetadata.MediaType.ONDEMAND;

import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import uk.co.quarator.smpan.avmonitoring.CommonAvReporting;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryNameUnknown;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersionUnknown;
import uk.co.quarator.smpan.avmonitoring.HeartBeat;
import uk.co.quarator.smpan.avmonitoring.SessionIdentifierProvider;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaAvType;
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaType;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class RDotCommonAVReporting implements CommonAvReporting {
    /**
     * The path segments are appended after this prefix with a leading "/" each, so a value ending
     * in "/" would produce a double slash.
     */
    private String baseUrl = "https://r.bbci.co.uk";
    private String playerName = "-";
    private String playerVersion = "-";
    private final Sender sender;
    private final SessionIdentifierProvider sessionIdentifierProvider;

    public RDotCommonAVReporting(
        Sender sender,
        SessionIdentifierProvider sessionIdentifierProvider,
        String playerName,
        String playerVersion) {
        this.sender = sender;
        this.sessionIdentifierProvider = sessionIdentifierProvider;
        // Both names must be non-null because isEmpty is called on them; an empty name keeps the
        // "-" default so the path segment is never blank.
        if (!playerName.isEmpty()) {
            this.playerName = playerName;
        }
        if (!playerVersion.isEmpty()) {
            this.playerVersion = playerVersion;
        }
    }

    @Override
    public void trackIntentToPlay(MediaContentIdentifier vpid, MediaAvType avType, MediaType mediaType, ExtendedReportingMetric... params) {
        // The session is renewed before the id is read, so this report and all later heartbeat,
        // error and success reports carry the new id until the next intent.
        sessionIdentifierProvider.newSessionStarted();
        String currentSessionIdentifier = sessionIdentifierProvider.getIdentifier();

        String avTypeDescription = getAVTypeAsString(avType);
        String mediaTypeDescription = getMediaTypeAsString(mediaType);

        StringBuilder reportString;
        try {
            // Example: with playerName smp, version 1.0, session abc, an AUDIO ONDEMAND item whose
            // string form is x and no params, the result is
            // <base>/p/av/0/-/-/-/smp/1.0/abc/-/-/-/-/audio/ondemand/-/x.
            reportString = new StringBuilder(format("%s/p/av/0/-/-/-/%s/%s/%s/-/-/-/-/%s/%s/-/%s", baseUrl, playerName, playerVersion, currentSessionIdentifier, avTypeDescription, mediaTypeDescription, vpid));
            // Each extra metric adds /key/value in argument order; with no params nothing is
            // appended.
            for (ExtendedReportingMetric param : params) {
                reportString.append(format("/%s/%s", param.getKey(), param.getValue()));
            }
            // If the built string is not a valid URL, the stack trace is printed and nothing is
            // sent.
            sender.send(new URL(reportString.toString()));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackHeartbeat(HeartBeat heartbeat) {
        MediaContentIdentifier vpid = heartbeat.getVpid();
        String avTypeDescription = getAVTypeAsString(heartbeat.getAvType());
        String mediaTypeDescription = getMediaTypeAsString(heartbeat.getMediaType());
        ResolvedContentSupplier resolvedContentSupplier = heartbeat.getResolvedContentSupplier();
        String initialUtfTagSupplier = "-";
        // A null supplier or one whose string form is empty leaves the "-" placeholder.
        if (resolvedContentSupplier != null && resolvedContentSupplier.toString().length() != 0) {
            initialUtfTagSupplier = heartbeat.getResolvedContentSupplier().toString();
        }
        // Unlike in trackError, this value is not defaulted; String.format writes a null argument
        // as the text null.
        ResolvedTransferFormat resolvedTransferFormat = heartbeat.getResolvedTransferFormat();
        MediaProgress mediaProgress = heartbeat.getMediaProgress();
        // Position and end time are converted from milliseconds to seconds with one decimal digit,
        // e.g. 1250 ms becomes 1.3.
        String positionString = getTimeString(mediaProgress.getPositionInMilliseconds());
        String totalPositionString = getTimeString(mediaProgress.getEndTimeInMilliseconds());
        // No new session is started here; the id is the one set by the last trackIntentToPlay, or
        // at construction.
        String sessionId = sessionIdentifierProvider.getIdentifier();
        String mediaBitrateString = getMediaBitrateAsString(heartbeat);

        DecoderLibraryName decoderLibraryName = heartbeat.getDecoderLibraryName();
        DecoderLibraryVersion decoderLibraryVersion = heartbeat.getDecoderLibraryVersion();

        String reportString;
        try {
            reportString = format(
                    "%s/i/av/0/-/%s/%s/%s/%s/%s/-/-/%s/%s/%s/%s/-/%s/-/%s/-/-/-/%s/%s/",
                    baseUrl,
                    unknownDecoderNameRdotConversion(decoderLibraryName),
                    unknownDecoderVersionRdotConversion(decoderLibraryVersion),
                    playerName,
                    playerVersion,
                    sessionId,
                    initialUtfTagSupplier,
                    resolvedTransferFormat,
                    avTypeDescription,
                    mediaTypeDescription,
                    vpid,
                    mediaBitrateString,
                    positionString,
                    totalPositionString
            );
            sender.send(new URL(reportString));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackError(HeartBeat heartbeat, SMPError SMPError) {
        MediaContentIdentifier vpid = heartbeat.getVpid();
        String avTypeDescription = getAVTypeAsString(heartbeat.getAvType());
        String mediaTypeDescription = getMediaTypeAsString(heartbeat.getMediaType());
        ResolvedTransferFormat resolvedTransferFormat = heartbeat.getResolvedTransferFormat();
        // A missing transfer format is replaced by "-" so the error report keeps its field count.
        if (resolvedTransferFormat == null) {
            resolvedTransferFormat = new ResolvedTransferFormat("-");
        }
        String sessionId = sessionIdentifierProvider.getIdentifier();

        ResolvedContentSupplier resolvedContentSupplier = heartbeat.getResolvedContentSupplier();
        if (resolvedContentSupplier == null || resolvedContentSupplier.toString().isEmpty()) {
            resolvedContentSupplier = new ResolvedContentSupplier("-");
        }
        String mediaBitrateString = getMediaBitrateAsString(heartbeat);
        // Empty messages become "-"; other messages have each run of non-word characters collapsed
        // to "~" so they fit in one path segment.
        String emp = SMPError.message();
        if (emp.isEmpty()) {
            emp = "-";
        } else {
            emp = escapeErrorMessage(emp);
        }
        DecoderLibraryName decoderLibraryName = heartbeat.getDecoderLibraryName();
        DecoderLibraryVersion decoderLibraryVersion = heartbeat.getDecoderLibraryVersion();

        String reportString;
        try {
            // Position and total time are fixed at 0.0 here, followed by the error id and the
            // escaped message as the last two fields.
            reportString = format("%s/e/av/0/-/%s/%s/%s/%s/%s/-/-/%s/%s/%s/%s/-/%s/-/%s/-/-/-/%s/%s/%s/%s/",
                    baseUrl,
                    unknownDecoderNameRdotConversion(decoderLibraryName),
                    unknownDecoderVersionRdotConversion(decoderLibraryVersion),
                    playerName,
                    playerVersion,
                    sessionId,
                    resolvedContentSupplier,
                    resolvedTransferFormat,
                    avTypeDescription,
                    mediaTypeDescription,
                    vpid,
                    mediaBitrateString,
                    "0.0",
                    "0.0",
                    SMPError.id(),
                    emp);
            sender.send(new URL(reportString));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackPlaySuccess(HeartBeat heartbeat, ExtendedReportingMetric... params) {
        MediaContentIdentifier vpid = heartbeat.getVpid();
        String avTypeDescription = getAVTypeAsString(heartbeat.getAvType());
        String mediaTypeDescription = getMediaTypeAsString(heartbeat.getMediaType());
        // The supplier must be non-null here because toString is called on it directly; only an
        // empty string is mapped to "-".
        String initialUtfTagSupplier = heartbeat.getResolvedContentSupplier().toString();
        if (initialUtfTagSupplier.length() == 0) {
            initialUtfTagSupplier = "-";
        }
        ResolvedTransferFormat resolvedTransferFormat = heartbeat.getResolvedTransferFormat();
        String sessionId = sessionIdentifierProvider.getIdentifier();

        DecoderLibraryName decoderLibraryName = heartbeat.getDecoderLibraryName();
        DecoderLibraryVersion decoderLibraryVersion = heartbeat.getDecoderLibraryVersion();

        String reportString;
        try {
            reportString = format("%s/ps/av/0/-/%s/%s/%s/%s/%s/-/-/%s/%s/%s/%s/-/%s/",
                    baseUrl,
                    unknownDecoderNameRdotConversion(decoderLibraryName),
                    unknownDecoderVersionRdotConversion(decoderLibraryVersion),
                    playerName,
                    playerVersion,
                    sessionId,
                    initialUtfTagSupplier,
                    resolvedTransferFormat,
                    avTypeDescription,
                    mediaTypeDescription,
                    vpid);
            // Only the first param is considered, and only when its key is mediationTime; its
            // value is appended right after the trailing slash, e.g. 250 gives .../x/250. All
            // other params are ignored.
            if (params.length > 0 && params[0].getKey().equals("mediationTime")) {
                reportString += params[0].getValue();
            }
            sender.send(new URL(reportString));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every value other than ONDEMAND, including null, is reported as live.
     */
    private String getMediaTypeAsString(MediaType mediaType) {
        String mediaTypeDescription;
        if (mediaType == ONDEMAND) {
            mediaTypeDescription = "ondemand";
        } else {
            mediaTypeDescription = "live";
        }
        return mediaTypeDescription;
    }

    /**
     * Every value other than AUDIO, including null, is reported as video.
     */
    private String getAVTypeAsString(MediaAvType avType) {
        String avTypeDescription;
        if (avType == AUDIO) {
            avTypeDescription = "audio";
        } else {
            avTypeDescription = "video";
        }
        return avTypeDescription;
    }

    /**
     * UK symbols make the decimal separator "." whatever the default locale is. The pattern has no
     * grouping, and the minimum fraction setting always forces one decimal digit with HALF_UP
     * rounding, so 60000 gives 60.0 and 3600000 gives 3600.0.
     */
    private String getTimeString(long milliseconds) {
        DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.UK));
        df.setRoundingMode(RoundingMode.HALF_UP);
        df.setMinimumFractionDigits(1);
        double seconds = milliseconds / 1000d;
        return df.format(seconds);
    }

    /**
     * A null bitrate or a bitrate of 0 is reported as "-"; any other value is written as its
     * decimal string.
     */
    private String getMediaBitrateAsString(HeartBeat heartbeat) {
        MediaBitrate totalBitRate = heartbeat.getTotalBitrate();
        if (totalBitRate == null || totalBitRate.getBitrate() == 0) {
            return "-";
        }
        return String.valueOf(totalBitRate.getBitrate());
    }

    /**
     * Affects every report built after the call, because each track method reads baseUrl when it
     * formats its URL.
     */
    public void overrideBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * \W matches anything but letters, digits and underscore, so "Bad input: code 5" becomes
     * "Bad~input~code~5".
     */
    private String escapeErrorMessage(String message) {
        // escaping any non-word characters in phrase of 1 or more to tilde
        return message.replaceAll("\\W+", "~");
    }

    /**
     * The unknown-name marker type maps to "-"; any other instance contributes its value field, so
     * the argument must be non-null.
     */
    private String unknownDecoderNameRdotConversion(DecoderLibraryName decoderLibraryName) {
        if (decoderLibraryName instanceof DecoderLibraryNameUnknown) {
            return "-";
        } else {
            return decoderLibraryName.value;
        }
    }
    /**
     * Same rule as the name conversion: the unknown-version marker gives "-", otherwise the value
     * field is used, so the argument must be non-null.
     */
    private String unknownDecoderVersionRdotConversion(DecoderLibraryVersion decoderLibraryVersion) {
        if (decoderLibraryVersion instanceof DecoderLibraryVersionUnknown) {
            return "-";
        } else {
            return decoderLibraryVersion.value;
        }
    }
}
