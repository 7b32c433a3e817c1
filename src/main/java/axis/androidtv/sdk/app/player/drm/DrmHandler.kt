/*
 * Defines asynchronous DRM licence retrieval as an RxJava Single, plus a mutable current
 * authorization on each handler.
 */
package axis.androidtv.sdk.app.player.drm

import io.reactivex.Single

interface DrmHandler {
    var drmAuthorization: DrmAuthorization

    fun downloadLicense(
        mediaSelector: String,
        vpid: String?,
        token: String
    ): Single<DrmAuthorization>
}
