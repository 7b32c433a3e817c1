/*
 * Requests a stream-selection document over HTTP, parses it with Gson into MediaAvailable, and
 * serves the video, thumbnail and subtitle entries it holds. initialize must run first: it builds
 * mediaSelectorUrl, which the request path through getApiRequest and buildMSUrl reads and which
 * fallBack may rewrite. getMediaStreamConnections fetches the JSON; processMediaSelectorResponse
 * stores it in mediaAvailable and reorders each media's connections by dpw weight, and the getters
 * read that shared state afterwards. If no video connection results and the UHD set was requested,
 * one retry with the ALL set is made; otherwise the Single fails with a MediaSelectorException.
 */
package axis.androidtv.sdk.app.player.mediaselector

import android.content.Context
import axis.android.sdk.client.base.network.HttpResponseCode
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.CustomFieldsUtils
import axis.androidtv.sdk.app.player.exceptions.MediaSelectorException
import axis.androidtv.sdk.app.player.mediaselector.deviceinfo.MediaRouterDeviceInfoAppenderUseCase
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Single
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MediaSelectorClientFactory(val mediaRouterDeviceInfoAppenderUseCase: MediaRouterDeviceInfoAppenderUseCase) {

    private lateinit var context: Context
    /**
     * Built by initialize; reading it earlier throws because it is lateinit. fallBack may swap its
     * media set in place, so every later request uses the changed URL.
     */
    private lateinit var mediaSelectorUrl: String
    /**
     * Replaced on each parsed response; the getters dereference it with !!, so they throw if
     * called before a response has been processed.
     */
    var mediaAvailable: MediaAvailable? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun initialize(configActions: ConfigActions?, is4K: Boolean, hasDRM: Boolean, vpid: String) {
        mediaSelectorUrl = getMsRequestBaseUrl(configActions)
        // DRM wins over 4K: with both flags true the DRM set is requested.
        val mediaSet = when {
            hasDRM -> MediaSetKey.DRM.key
            is4K -> MediaSetKey.UHD.key
            else -> MediaSetKey.ALL.key
        }
        // Segments are appended in a fixed order, e.g. base + /mediaset/iptv-uhd + the cvid
        // segment with vpid + /transferformat/dash + /proto/https.
        mediaSelectorUrl += QUERY_PARAMETER_MEDIASET + mediaSet
        mediaSelectorUrl += QUERY_PARAMETER_CVID + vpid
        mediaSelectorUrl += QUERY_PARAMETER_TRANSFER_FORMAT
        mediaSelectorUrl += QUERY_PARAMETER_TRANSFER_PROTOCOL
    }

    private fun getMsRequestBaseUrl(configActions: ConfigActions?): String {
        configActions?.configModel?.appConfig?.general?.let {
            return CustomFieldsUtils.getCustomFieldStringValue(
                it.customFields,
                PropertyKey.BBI_MEDIA_SELECTOR.toString()
            ).plus(MEDIA_SELECTOR_FOLDER)
        }

        // With any link of the config chain null the base is empty, so the URL starts directly at
        // /mediaset/.
        return ""
    }

    fun getMediaStreamConnections(token: String?): Single<String> {
        // The parse step runs only after a successful fetch; fetch errors pass straight through
        // flatMap.
        return callMediaSelectorApi(token).flatMap {
            processMediaSelectorResponse(it, token)
        }
    }

    fun processMediaSelectorResponse(json: String, token: String?): Single<String> {
        return try {
            mediaAvailable = Gson().fromJson(json, MediaAvailable::class.java)
            processMediaConnections()

            // The emitted string is always empty; success only signals that mediaAvailable now
            // holds a usable video connection.
            if (null != getVideoStream())
                Single.just("")
            else
                fallBack(token)

        } catch (e: JsonSyntaxException) {
            AxisLogger.instance().e(TAG, e.localizedMessage)
            Single.error(MediaSelectorException(e))
        }
    }

    /**
     * The retry happens at most once: after the replace the URL no longer contains iptv-uhd, so a
     * second miss ends in the NOT_FOUND error. DRM and ALL requests fail at once.
     */
    private fun fallBack(token: String?): Single<String> {
        if (is4K()) {
            mediaSelectorUrl = mediaSelectorUrl.replace(MediaSetKey.UHD.key, MediaSetKey.ALL.key)
            return getMediaStreamConnections(token)
        }

        return Single.error(MediaSelectorException(HttpResponseCode.NOT_FOUND.toString()))
    }

    private fun is4K(): Boolean {
        // Reads the URL, not the initialize flag, so it turns false once fallBack has swapped the
        // set.
        return mediaSelectorUrl.contains(MediaSetKey.UHD.key)
    }

    private fun processMediaConnections() {
        // Each media's list is rebuilt in place. E.g. dpw [0, 30, 70, 150]: 150 is trimmed, 0 is
        // set aside, 30 and 70 are re-added in weighted random order with 70 first about 70% of
        // the time, then 0 goes last.
        mediaAvailable!!.media.forEach {
            trimEdgeConnections(it)
            // Zero-weight connections are kept aside and appended after the weighted ones
            val fillerConnections = it.connection.filter { connections -> connections.dpw == DPW_MIN_VALUE }
            it.connection.removeAll(fillerConnections)

            if (it.connection.size > 1)
                it.connection.sortByDescending { sort -> sort.dpw }

            // getRandomizedConnections empties it.connection itself, so this addAll refills an
            // empty list.
            it.connection.addAll(getRandomizedConnections(it))
            it.connection.addAll(fillerConnections)
        }
    }

    /**
     * Drains mediaKindObj.connection, which it mutates. Every dpw must be non-null and above zero:
     * a null dpw throws in getRandomConnection, and a list of only zero weights sums to 0, so
     * getRandomNumber(1, 0) throws. An empty list yields an empty result.
     */
    fun getRandomizedConnections(mediaKindObj: Media): List<MediaConnection> {
        val mediaConnections = mediaKindObj.connection
        val outputConnections = mutableListOf<MediaConnection>()

        while (mediaConnections.size > 0) {
            val randomConnection = getRandomConnection(mediaKindObj)
            mediaConnections.remove(randomConnection)
            randomConnection?.let { outputConnections.add(it) }
        }

        return outputConnections
    }

    // Picks a connection at random, weighted by its dpw value
    private fun getRandomConnection(mediaKindObj: Media): MediaConnection? {
        val dpwSum = getDpwSum(mediaKindObj)
        // The number is uniform in 1..sum and the first connection whose running total reaches it
        // wins; with weights 70 and 30, values 1-70 pick the first and 71-100 the second. A zero
        // weight leaves the total unchanged, so it never wins.
        val randomWeightedDpwNumber = getRandomNumber(1, dpwSum)
        var acc = DPW_MIN_VALUE
        mediaKindObj.connection.forEach {
            acc += it.dpw!!
            if (randomWeightedDpwNumber <= acc)
                return it
        }

        return null
    }

    private fun getDpwSum(mediaKindObj: Media): Int {
        var acc = DPW_MIN_VALUE
        mediaKindObj.connection.forEach {
            // A null dpw counts as zero here.
            acc += it.dpw ?: DPW_MIN_VALUE
        }
        return acc
    }

    fun trimEdgeConnections(mediaKindObj: Media) {
        mediaKindObj.connection.removeAll {
            // Keeps only weights in 0..100 inclusive; e.g. -5, 101 and null are removed.
            it.dpw == null || it.dpw!! < DPW_MIN_VALUE || it.dpw!! > DPW_MAX_VALUE
        }
    }

    /**
     * Never returns null despite the type; the list is empty when no media has kind captions, and
     * it keeps the order of mediaAvailable.media.
     */
    fun getSubtitles(): List<Media>? {
        val subtitles = mutableListOf<Media>()
        var hasEnglishGB = false
        var hasEnglishUS = false

        mediaAvailable!!.media.forEach {
            if (it.kind == MediaKind.KIND_SUBTITLES.value) {
                subtitles.add(it)

                if (it.language == MEDIA_LANGUAGE_ENGLISH_BRITISH)
                    hasEnglishGB = true

                if (it.language == MEDIA_LANGUAGE_ENGLISH_USA)
                    hasEnglishUS = true
            }
        }

        // When both English variants exist, only the US one is kept
        if (hasEnglishGB && hasEnglishUS)
            subtitles.removeAll { it.language == MEDIA_LANGUAGE_ENGLISH_BRITISH }

        return subtitles
    }

    fun getVideoStream(): MediaConnection? = getMediaConnection(MediaKind.KIND_VIDEO.value)

    fun getThumbnailStream(): MediaConnection? = getMediaConnection(MediaKind.KIND_THUMBNAILS.value)

    /**
     * Only the first media of the given kind is searched; if all its connections are flagged
     * streamFailedToConnect the result is null even when a later media of that kind exists.
     */
    private fun getMediaConnection(connectionKind: String): MediaConnection? {
        mediaAvailable!!.media.firstOrNull { it.kind == connectionKind }?.let { foundKindObj ->
            return foundKindObj.connection.firstOrNull { !it.streamFailedToConnect }
        }

        return null
    }

    private fun callMediaSelectorApi(token: String?): Single<String> {
        return Single.create { emitter ->

            if (emitter.isDisposed)
                return@create

            // A new client is built per request, with timeouts in seconds.
            val client = OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .build()

            // enqueue runs the call asynchronously; each callback checks isDisposed so nothing is
            // emitted after the subscriber has disposed.
            client.newCall(getApiRequest(token)).enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    if (!emitter.isDisposed) {
                        emitter.onError(MediaSelectorException(e))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (!emitter.isDisposed) {
                            if (response.isSuccessful) {
                                val payload = response.body!!.string()
                                emitter.onSuccess(payload)
                            } else {
                                // A non-2xx status becomes an error carrying the code as text,
                                // e.g. "404".
                                emitter.onError(MediaSelectorException(response.code.toString()))
                            }
                        }
                    } catch (e: Exception) {
                        // Also catches failures while reading the body, including a null body
                        // hitting the !!.
                        if (!emitter.isDisposed) {
                            emitter.onError(MediaSelectorException(e))
                        }
                    }
                }
            })
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getApiRequest(token: String?): Request {
        val baseUrl = buildMSUrl(mediaSelectorUrl, token)
        val headersBuilder = hashMapOf<String, String>()
        // The map is empty, so the request carries no headers of its own.
        val headers = headersBuilder.toHeaders()

        return Request.Builder()
            .url(baseUrl)
            .headers(headers)
            .get()
            .build()
    }

    @Throws(UnsupportedEncodingException::class)
    internal fun buildMSUrl(baseUrl: String, token: String?): String {
        // A null or empty token leaves the URL unchanged; otherwise the auth query and token are
        // appended.
        val mediaUrl = if (!token.isNullOrEmpty()) {
            """$baseUrl$QUERY_PARAMETER_AUTH$token"""
        } else {
            baseUrl
        }
        // The use case's return value, not mediaUrl, is the URL requested.
        return mediaRouterDeviceInfoAppenderUseCase(mediaUrl)
    }

    private fun getRandomNumber(min: Int, max: Int): Int {
        if (min <= max) {
            val random = SecureRandom()
            random.setSeed(random.generateSeed(20))
            // nextInt(n) returns 0..n-1, so adding min gives min..max inclusive;
            // getRandomNumber(1, 100) yields 1..100.
            return random.nextInt(max - min + 1) + min
        } else {
            throw IllegalArgumentException("Illegal Argument")
        }
    }

    /**
     * Keys are matched as substrings of the URL by is4K and fallBack; DRM's key contains ALL's but
     * not UHD's, so a DRM URL never counts as 4K.
     */
    enum class MediaSetKey(val key: String) {
        ALL("iptv-all"),
        UHD("iptv-uhd"),
        DRM("iptv-all-drm")
    }

    /**
     * Compared with Media.kind from the parsed JSON; subtitles use the value captions.
     */
    enum class MediaKind(val value: String) {
        KIND_VIDEO("video"),
        KIND_THUMBNAILS("thumbnails"),
        KIND_SUBTITLES("captions")
    }

    companion object {
        private val TAG = MediaSelectorClientFactory::class.simpleName
        private const val LIVE_STREAMING_TEST_ENVIRONMENT = "https://mediaselector-test.example"
        private const val FORCE_LIVE_ON_TEST = false
        private const val MEDIA_SELECTOR_FOLDER = "/mediaselector/6/select/version/3.0"
        private const val QUERY_PARAMETER_AUTH = "?saml_auth="
        private const val QUERY_PARAMETER_CVID = "/cvid/urn:bbc:pips:pid:"
        private const val QUERY_PARAMETER_MEDIASET = "/mediaset/"
        private const val QUERY_PARAMETER_TRANSFER_FORMAT = "/transferformat/dash"
        private const val QUERY_PARAMETER_TRANSFER_PROTOCOL = "/proto/https"

        private const val CONNECT_TIMEOUT = 15
        private const val READ_TIMEOUT = 10

        /**
         * Inclusive dpw bounds: trimEdgeConnections drops values outside them, and a weight of 0
         * places a connection last, outside the random ordering.
         */
        private const val DPW_MIN_VALUE = 0
        private const val DPW_MAX_VALUE = 100

        const val MEDIA_LANGUAGE_ENGLISH_BRITISH = "en-GB"
        const val MEDIA_LANGUAGE_ENGLISH_USA = "en-US"

        const val AUTH_HEADER_PREFIX = "britbox"
    }

}
