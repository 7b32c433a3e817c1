/*
 * Stateless static helpers that build playback request parameters and turn failed lookups into UI
 * states. A failure Throwable is unwrapped through NetworkUtils into a ServiceError and an HTTP
 * response code. If the server sent a PlaybackErrorCode that fromInt recognises,
 * handlePlaybackErrors picks the state. Otherwise handleServiceErrors decides from the response
 * code. getPlaybackErrorCode repeats the same FORBIDDEN-only decoding for callers that need the
 * raw code.
 */
package axis.android.sdk.client.player.util;

import androidx.core.util.Pair;

import axis.android.sdk.client.base.network.HttpResponseCode;
import axis.android.sdk.client.base.network.NoConnectivityException;
import axis.android.sdk.client.base.network.error.ErrorCodeAuthorization;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.player.PlaybackErrorCode;
import axis.android.sdk.client.player.PlaybackLookupState;
import axis.android.sdk.client.player.constants.PlayerConstants;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.ServiceError;

import java.util.ArrayList;
import java.util.List;

public class PlayerUtils {

    private PlayerUtils() {
    }

    public static ItemParams createItemParams(String itemId) {
        ItemParams params = new ItemParams(itemId);
        List<String> deliveryTypes = new ArrayList<>();
        // Only stream delivery is requested, sent as the lowercased enum text, while the
        // resolution on the next line keeps its enum text unchanged.
        deliveryTypes.add(MediaFile.DeliveryTypeEnum.STREAM.toString().toLowerCase());
        params.setDelivery(deliveryTypes);
        params.setResolution(MediaFile.ResolutionEnum.HD_1080.toString());
        return params;
    }

    /**
     * Return the stream type by the file format of video stream
     * @param format The file format (e.g. hls, mpd) of video stream
     * @return An integer value of stream type
     */
    public static int getStreamTypeForFormat(String format) {
        // A string switch compares exactly, so "video/MP4" or any unknown text gives TYPE_OTHER.
        // TYPE_SS is never produced here, and a null format throws NullPointerException.
        switch (format) {
            case PlayerConstants.FORMAT_MPD:
                return PlayerConstants.TYPE_DASH;
            case PlayerConstants.FORMAT_HLS:
                return PlayerConstants.TYPE_HLS;
            default:
                return PlayerConstants.TYPE_OTHER;
        }
    }

    public static PlaybackLookupState getPlayBackLookupState(Throwable throwable) {
        Pair<ServiceError, HttpResponseCode> errorResponse = NetworkUtils.getServiceErrorWithResponse(throwable);
        // Connectivity is only checked when NetworkUtils found no service error, so a wrapped
        // server response always takes precedence over OFFLINE.
        if (errorResponse != null) {
            ServiceError error = errorResponse.first;
            HttpResponseCode responseCode = errorResponse.second;
            if (error == null || responseCode == null) {
                return PlaybackLookupState.ERROR_UNKNOWN;
            }

            // Example: FORBIDDEN with a code that fromInt reads as RATING_RESTRICTION yields
            // PIN_REQUESTED. An unrecognised code falls back to handleServiceErrors, which returns
            // PIN_REQUESTED only for ACCESS_TOKEN_EXPIRED.
            if (responseCode == HttpResponseCode.FORBIDDEN && error.getCode() != null) {
                PlaybackErrorCode errorCode = PlaybackErrorCode.fromInt(error.getCode());
                return errorCode != null ? handlePlaybackErrors(errorCode) : handleServiceErrors(responseCode, error);
            } else if (responseCode == HttpResponseCode.HTTP_UNAVAILABLE_FOR_LEGAL_REASONS && error.getCode() != null) {
                PlaybackErrorCode errorCode = PlaybackErrorCode.fromInt(error.getCode());
                // This fallback and the plain else branch both end in handleServiceErrors, which
                // maps this response code to CONCURRENCY_PLAYBACK_LIMIT_REACHED, so this status
                // yields that state whatever the error code is.
                return errorCode == PlaybackErrorCode.CONCURRENCY_STREAM_CAP
                        ? PlaybackLookupState.CONCURRENCY_PLAYBACK_LIMIT_REACHED
                        : handleServiceErrors(responseCode, error);
            } else {
                return handleServiceErrors(responseCode, error);
            }
        } else if (throwable instanceof NoConnectivityException) {
            return PlaybackLookupState.OFFLINE;
        }

        return PlaybackLookupState.ERROR_UNKNOWN;
    }

    /**
     * Returns null when the throwable carries no service error, the status is not FORBIDDEN, the
     * code is missing, or fromInt does not recognise it.
     */
    public static PlaybackErrorCode getPlaybackErrorCode(Throwable e) {
        Pair<ServiceError, HttpResponseCode> errorResponse = NetworkUtils.getServiceErrorWithResponse(e);
        if (errorResponse != null) {
            ServiceError error = errorResponse.first;
            HttpResponseCode responseCode = errorResponse.second;
            if (error != null && responseCode == HttpResponseCode.FORBIDDEN && error.getCode() != null) {
                return PlaybackErrorCode.fromInt(error.getCode());
            }
        }
        return null;
    }

    /**
     * Only reached with a non-null code. Both entitlement codes collapse into one state, and every
     * other code is ERROR_UNKNOWN.
     */
    private static PlaybackLookupState handlePlaybackErrors(PlaybackErrorCode errorCode) {
        switch (errorCode) {
            case RATING_RESTRICTION:
                return PlaybackLookupState.PIN_REQUESTED;
            case NO_MATCHED_FILES:
                return PlaybackLookupState.FILE_NOT_FOUND;
            case NO_ENTITLEMENT:
            case INVALID_ENTITLEMENT:
                return PlaybackLookupState.ERROR_NO_VALID_ENTITLEMENT;
            default:
                return PlaybackLookupState.ERROR_UNKNOWN;
        }
    }

    private static PlaybackLookupState handleServiceErrors(HttpResponseCode responseCode, ServiceError error) {
        switch (responseCode) {
            case INVALID_ACCESS_TOKEN:
                // A missing code maps to PIN_REQUESTED and code 4 to ERROR_PIN_INCORRECT; every
                // other code is ERROR_UNKNOWN.
                if (error.getCode() == null) {
                    return PlaybackLookupState.PIN_REQUESTED;
                }
                if (error.getCode() == 4) {
                    return PlaybackLookupState.ERROR_PIN_INCORRECT;
                }
                return PlaybackLookupState.ERROR_UNKNOWN;
            case FORBIDDEN:
                if (error.getCode() != null
                        && error.getCode() == ErrorCodeAuthorization.ACCESS_TOKEN_EXPIRED.getValue()) {
                    return PlaybackLookupState.PIN_REQUESTED;
                }
                return PlaybackLookupState.ERROR_UNKNOWN;
            case HTTP_UNAVAILABLE_FOR_LEGAL_REASONS:
                return PlaybackLookupState.CONCURRENCY_PLAYBACK_LIMIT_REACHED;
            default:
                return PlaybackLookupState.ERROR_UNKNOWN;
        }
    }
}
