/*
 * Fills a caller-supplied MediaMetadataCompat.Builder from an ItemDetail and builds it. The item
 * title goes into both the title key and the display title key.
 */
package axis.androidtv.sdk.app.player

import android.support.v4.media.MediaMetadataCompat

import axis.android.sdk.service.model.ItemDetail

import java.util.concurrent.TimeUnit

object MediaSessionHelper {

    fun mapItemToMediaCompatMetadata(builder: MediaMetadataCompat.Builder, itemDetail: ItemDetail): MediaMetadataCompat {
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, itemDetail.customId)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, itemDetail.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, itemDetail.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, itemDetail.shortDescription)


        // The duration is read as seconds, passed through Int and converted to milliseconds, so 90
        // gives 90,000. A null duration stores 0.
        builder.putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                itemDetail.duration?.toInt()?.toLong()?.run { TimeUnit.SECONDS.toMillis(this) } ?: 0
        )

        return builder.build()
    }
}
