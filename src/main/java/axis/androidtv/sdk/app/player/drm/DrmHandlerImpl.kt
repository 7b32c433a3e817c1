package axis.androidtv.sdk.app.player.drm

import axis.androidtv.sdk.app.player.exceptions.DrmException
import axis.androidtv.sdk.app.player.mediaselector.deviceinfo.MediaRouterDeviceInfoAppenderUseCase
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the media selector service for the DRM authorization of a version: the licence server, the
 * header and token to send it, and the Widevine PSSH. The request carries the user's token and the
 * device info the media router expects.
 */
class DrmHandlerImpl(
    private val mediaRouterDeviceInfoAppenderUseCase: MediaRouterDeviceInfoAppenderUseCase,
) : DrmHandler {

    override lateinit var drmAuthorization: DrmAuthorization

    private val client = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()

    override fun downloadLicense(mediaSelector: String, vpid: String?, token: String): Single<DrmAuthorization> =
        Single.fromCallable {
            val request = Request.Builder().url(buildUrl(mediaSelector, vpid, token)).get().build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw DrmException(response.code.toString())
                }
                val body = response.body?.string() ?: throw DrmException("Empty DRM authorization")
                try {
                    Gson().fromJson(body, DrmAuthorization::class.java)
                        ?: throw DrmException("Empty DRM authorization")
                } catch (e: JsonParseException) {
                    throw DrmException(e)
                }
            }
        }
            .doOnSuccess { drmAuthorization = it }
            .onErrorResumeNext { error: Throwable ->
                Single.error(if (error is IOException) DrmException(error) else error)
            }
            .subscribeOn(Schedulers.io())

    internal fun buildUrl(mediaSelector: String, vpid: String?, token: String): String {
        val url = mediaSelector + DRM_FOLDER + QUERY_PARAMETER_CVID + vpid.orEmpty() +
            if (token.isNotEmpty()) QUERY_PARAMETER_AUTH + token else ""
        return mediaRouterDeviceInfoAppenderUseCase(url)
    }

    private companion object {
        // The app's original sources name no DRM authorization route: this is the media selector's
        // select route (MediaSelectorClientFactory.MEDIA_SELECTOR_FOLDER) with drm in place of select.
        const val DRM_FOLDER = "/mediaselector/6/drm/version/3.0"
        const val QUERY_PARAMETER_CVID = "/cvid/urn:bbc:pips:pid:"
        const val QUERY_PARAMETER_AUTH = "?saml_auth="
        const val CONNECT_TIMEOUT_SECONDS = 15L
        const val READ_TIMEOUT_SECONDS = 10L
    }
}
