/*
 * Builds a media selector request URL from app config, fetches the JSON reply with OkHttp wrapped
 * in an RxJava Single, and parses it into MediaAvailable, which stays on the instance for later
 * getters. initialize must run before getMediaStreamConnections because the URL is lateinit, and
 * the stream and subtitle getters throw until a reply has been parsed. Each media entry's
 * connections are trimmed to a dpw range, reordered by weighted random draws, and followed by the
 * zero-weight ones. When no video connection is found on a UHD request, the URL is rewritten to
 * the general set and fetched again.
 */
package axis.androidtv.sdk.app.player.mediaselector

import android.content.Context
import axis.android.sdk.client.base.network.HttpResponseCode
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.CustomFieldsUtils
import axis.androidtv.sdk.app.player.exceptions.MediaSelectorException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Single
import java.io.IOException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import uk.co.quarator.mediaselector.MediaSet

class NewMediaSelectorClientFactory {

    /**
     * Accessing this before initialize throws UninitializedPropertyAccessException; fallBack also
     * rewrites it in place.
     */
    private lateinit var mediaSelectorUrl: String
    private var context: Context? = null
    /**
     * Replaced by every parsed reply; the getters dereference it with !!, so they throw if no
     * reply has been parsed yet.
     */
    var mediaAvailable: MediaAvailable? = null


    fun setContext(context: Context) {
        this.context = context
    }



    /**
     * DRM takes priority over 4K, which takes priority over the general set. For example, with
     * hasDRM false, is4k true and vpid "p1" the URL becomes base +
     * "/mediaselector/6/select/version/3.0/mediaset/" + the UHD MediaSet's string form +
     * "/cvid/urn:bbc:pips:pid:p1/transferformat/dash/proto/https".
     */
    fun initialize(configActions: ConfigActions?, is4k: Boolean, hasDRM: Boolean, vpid:String) {
        // The base is reassigned first, so calling initialize again does not stack path segments
        // from the previous call.
        mediaSelectorUrl = getMsRequestBaseUrl(configActions)

        val mediaSet= if (hasDRM) MediaSet.fromString(MediaSetKey.DRM.key) else {
            if (is4k) MediaSet.fromString(MediaSetKey.UHD.key)
            else {
                MediaSet.fromString(MediaSetKey.ALL.key)
            }
        }

        mediaSelectorUrl += QUERY_PARAMETER_MEDIASET + mediaSet

        mediaSelectorUrl += QUERY_PARAMETER_CVID + vpid

        mediaSelectorUrl += QUERY_PARAMETER_TRANSFER_FORMAT

        mediaSelectorUrl += QUERY_PARAMETER_TRANSFER_PROTOCOL
    }

    /**
     * Returns an empty base when any link of the config chain is null, leaving the URL to begin
     * with the mediaset segment.
     */
    private fun getMsRequestBaseUrl(configActions: ConfigActions?): String {

        if(configActions != null && configActions.configModel != null && configActions.configModel.appConfig != null && configActions.configModel.appConfig.general != null ) {
            val mediaSelectorUrl: String = CustomFieldsUtils.getCustomFieldStringValue(
                    configActions.configModel.appConfig.general.customFields,
                    PropertyKey.BBI_MEDIA_SELECTOR.toString())

            return mediaSelectorUrl + MEDIA_SELECTOR_FOLDER
        }

        return ""

    }

    fun getMediaStreamConnections(token: String?): Single<String> {
        // fallBack can re-enter this method, so a UHD request may produce two HTTP calls.
        return callMediaSelectorApi(token).flatMap { json -> processMediaSelectorResponse(json, token) }
    }

    /**
     * The Single emits an empty string on success; the actual result is stored in mediaAvailable.
     * Malformed JSON is logged and turned into a MediaSelectorException error.
     */
    fun processMediaSelectorResponse(json: String, token: String?): Single<String> {
        try {
            val gson = Gson()
            mediaAvailable = gson.fromJson(json, MediaAvailable::class.java)
            processMediaConnections()

            return if (getVideoStream() != null) {
                Single.just("")
            } else {
                fallBack(token)
            }
        } catch (ex: JsonSyntaxException) {
            AxisLogger.instance().e(TAG, ex.localizedMessage)
            return Single.error(MediaSelectorException(ex))
        }

    }

    /**
     * Replacing the UHD key with the general key makes is4K false on the next pass, so there is at
     * most one retry. In every other case a NOT_FOUND error is emitted. This depends on the
     * MediaSet string form containing the UHD key.
     */
    private fun fallBack(token: String?): Single<String> {
        return if(is4K()) {
            mediaSelectorUrl = mediaSelectorUrl.replace(MediaSetKey.UHD.key, MediaSetKey.ALL.key)
            getMediaStreamConnections(token)
        } else {
            Single.error(MediaSelectorException(HttpResponseCode.NOT_FOUND.toString()))
        }
    }

    private fun is4K() : Boolean{
        return  mediaSelectorUrl.contains(MediaSetKey.UHD.key)
    }

    /**
     * Example with dpw values [50, 0, 30, 150, null]: trimming drops 150 and null, then 0 is held
     * aside, [50, 30] is sorted descending and drawn into a random order, and 0 is appended last.
     */
    private fun processMediaConnections() {
        for (media in mediaAvailable!!.media) {
            trimEdgeConnections(media)
            val vanillaConnections = media.connection.filter { c -> c.dpw == 0 }
            media.connection.removeAll(vanillaConnections)

            if (media.connection.size > 1) {
                media.connection.sortByDescending { it.dpw }
            }
            // getRandomizedConnections drains media.connection as it draws, so these addAll calls
            // refill a list that is empty at this point.
            media.connection.addAll(getRandomizedConnections(media))
            media.connection.addAll(vanillaConnections)
        }
    }

    fun getRandomizedConnections(mediaKindObj: Media): List<MediaConnection> {
        // This aliases the media's own list, so each removal shrinks the pool that
        // getRandomConnection sums over, and every draw comes from the connections still left.
        // Callers must ensure every dpw is non-null and at least 1, as processMediaConnections
        // does; otherwise the !! or getRandomNumber throws.
        val unorderedConnections: MutableList<MediaConnection> = mediaKindObj.connection

        val randomizedConnections = arrayListOf<MediaConnection>()

        while (unorderedConnections.size > 0) {
            val selectedConnection = getRandomConnection(mediaKindObj)
            (unorderedConnections as MutableCollection<MediaConnection?>).remove(selectedConnection)
            if (selectedConnection != null) {
                randomizedConnections.add(selectedConnection)
            }
        }
        return randomizedConnections
    }


    // Picks a connection at random, weighted by its dpw value
    private fun getRandomConnection(mediaKindObj: Media): MediaConnection? {
        val min = 1

        val sumDpw = getDpwSum(mediaKindObj)

        val random = getRandomNumber(min, sumDpw)

        // Each connection owns a slice of 1..sum as wide as its dpw. With [50, 30], a draw of 1 to
        // 50 returns the first and 51 to 80 returns the second.
        var cumulativeSum = 0
        for (connection in mediaKindObj.connection) {
            cumulativeSum += connection.dpw!!

            if (random <= cumulativeSum) {
                return connection
            }
        }

        return null
    }

    /**
     * Null weights are skipped here, but getRandomConnection would still fail on them with !!.
     */
    private fun getDpwSum(mediaKindObj: Media): Int {
        var sum = 0
        for (connection in mediaKindObj.connection) {
            val dpw = connection.dpw
            if (dpw != null) {
                sum += dpw
            }
        }
        return sum
    }

    fun trimEdgeConnections(mediaKindObj: Media) {
        // Keeps only weights in the inclusive range 0..100; null weights are always dropped.
        mediaKindObj.connection.removeAll { c -> c.dpw == null || c.dpw!! < DPW_MIN_VALUE || c.dpw!! > DPW_MAX_VALUE }
    }

    /**
     * Collects the "captions" entries in reply order; it throws if no reply has been parsed.
     */
    fun getSubtitles(): List<Media> {
        var subtitles = arrayListOf<Media>()

        var hasSubtitlesBr = false;
        var hasSubtitlesUs = false;
        for (media in mediaAvailable!!.media) {
            if (media.kind == MediaKind.KIND_SUBTITLES.value) {
                subtitles.add(media)

                if (media.language == MEDIA_LANGUAGE_ENGLISH_BRITISH) {
                    hasSubtitlesBr = true
                }
                if (media.language == MEDIA_LANGUAGE_ENGLISH_USA) {
                    hasSubtitlesUs = true
                }
            }
        }

        if (hasSubtitlesBr && hasSubtitlesUs) {
            // When both English variants exist, keep only the en-US subtitles
            subtitles.removeAll { s -> s.language == MEDIA_LANGUAGE_ENGLISH_BRITISH }
        }
        return subtitles
    }

    internal enum class MediaSetKey(val key:String) {
        ALL("iptv-all"),
        UHD("iptv-uhd"),
        DRM("iptv-all-drm")
    }

    internal enum class MediaKind(val value: String) {
        KIND_VIDEO("video"),
        KIND_THUMBNAILS("thumbnails"),
        KIND_SUBTITLES("captions")
    }

    fun getVideoStream(): MediaConnection? {
        return getMediaConnection(MediaKind.KIND_VIDEO.value)
    }

    fun getThumbnailStream(): MediaConnection? {
        return getMediaConnection(MediaKind.KIND_THUMBNAILS.value)
    }

    private fun getMediaConnection(connectionKind: String): MediaConnection? {
        // Picks the first media of the kind, then its first connection not flagged
        // streamFailedToConnect. Because connections are already in weighted order, setting that
        // flag makes the next call return the following connection, and null once all of them have
        // failed.
        return mediaAvailable!!.media.firstOrNull { m -> m.kind == connectionKind }?.connection?.firstOrNull { c -> !c.streamFailedToConnect }
    }

    private fun callMediaSelectorApi(token: String?): Single<String> {
        // The callback runs on an OkHttp dispatcher thread, so downstream processing runs there
        // unless another scheduler is applied. The isDisposed checks stop emissions after the
        // subscriber has gone.
        return Single.create { subscriber ->
            if (subscriber.isDisposed) {
                return@create
            }

            // A new client is built for every request, with a 15-second connect timeout and a
            // 10-second read timeout.
            val okClient = OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .build()

            val mediaSelectorApiRequest = getApiRequest(token)

            okClient.newCall(mediaSelectorApiRequest).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (!subscriber.isDisposed) {
                        subscriber.onError(MediaSelectorException(e))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (!subscriber.isDisposed) {
                            if (response.isSuccessful) {
                                subscriber.onSuccess(response.body!!.string())
                            } else {
                                // A non-2xx status becomes an error carrying the status code as
                                // text, such as "404".
                                subscriber.onError(MediaSelectorException(response.code.toString()))
                            }
                        }
                    } catch (ex: Exception) {
                        if (!subscriber.isDisposed) {
                            subscriber.onError(MediaSelectorException(ex))
                        }
                    }
                }
            })
        }

    }

    private fun getApiRequest(token: String?): Request {
        val headers = HashMap<String, String>()
        // The header is sent only for a non-empty token, formatted as "britbox x=<token>".
        if (!token.isNullOrEmpty()) {
            headers["Authorization"] = "$AUTH_HEADER_PREFIX x=$token"
        }

        return Request.Builder()
                .url(mediaSelectorUrl)
                .headers(headers.toHeaders())
                .get()
                .build()
    }

    /**
     * The result is inclusive of both bounds. With min 1 and max 80, nextInt(80) + 1 yields 1..80.
     * A zero dpw sum gives min > max and throws.
     */
    private fun getRandomNumber(min: Int, max: Int): Int {
        if (min > max) {
            throw IllegalArgumentException("Illegal Argument")
        }
        val random = SecureRandom()
        // A new generator is created and reseeded with 20 bytes on every call.
        random.setSeed(random.generateSeed(20))

        return random.nextInt((max - min) + 1) + min
    }

    companion object {
        private val TAG: String = NewMediaSelectorClientFactory::class.java.simpleName


        private const val FORCE_LIVE_ON_TEST = false

        private const val LIVE_STREAMING_TEST_ENVIRONMENT = "https://open.test.mediaselector.example"

        private const val MEDIA_SELECTOR_FOLDER = "/mediaselector/6/select/version/3.0"

        private const val QUERY_PARAMETER_MEDIASET = "/mediaset/"

        private const val QUERY_PARAMETER_CVID = "/cvid/urn:bbc:pips:pid:"

        private const val QUERY_PARAMETER_TRANSFER_FORMAT = "/transferformat/dash"

        private const val QUERY_PARAMETER_TRANSFER_PROTOCOL = "/proto/https"

        private const val PROTOCOL_HTTPS = "https"

        private const val CONNECT_TIMEOUT = 15

        private const val READ_TIMEOUT = 10

        /**
         * Both weight bounds are inclusive in trimEdgeConnections.
         */
        private const val DPW_MAX_VALUE = 100

        private const val DPW_MIN_VALUE = 0

        /**
         * When subtitles in both languages exist, getSubtitles drops the en-GB ones.
         */
        const val MEDIA_LANGUAGE_ENGLISH_BRITISH = "en-GB"

        const val MEDIA_LANGUAGE_ENGLISH_USA = "en-US"

        const val AUTH_HEADER_PREFIX = "britbox"

    }

}
