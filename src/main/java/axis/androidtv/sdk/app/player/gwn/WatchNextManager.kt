/*
 * Mirrors the playback progress of the view model's current item into the Android TV Watch Next
 * table. The two public checks ask the view model whether to act, then route movies and TV
 * episodes to private handlers; other item types are only logged. The handlers find rows by
 * matching their internal provider id to an item's customId, then publish, update or delete them
 * through PreviewChannelHelper and the content resolver. Finishing an episode promotes the next
 * episode as a Next entry and prunes the show's other rows by series id. The view model's item,
 * nextItem, nextItemWatchedStatus and showItem are read at call time, and handler exceptions are
 * logged rather than rethrown.
 */
package axis.androidtv.sdk.app.player.gwn

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.TimeUtils
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel
import axis.androidtv.sdk.app.utils.CommonUtils
import java.util.concurrent.TimeUnit

class WatchNextManager(val context: Context, val playerViewModel: PlayerViewModel) {

    private val TAG = "GWN"

    /**
     * The view model returns a pair of flags. When the first is true, the full path runs and may
     * create a row. Only when the first is false and the second is true, an existing row is
     * refreshed and none is ever created. When both are false nothing happens.
     */
    fun checkAndManageWatchNextTypeContinue(durationMillis: Long, currentPositionMillis: Long) {
        val result = playerViewModel.shouldManageWatchNextTypeContinue(
            durationMillis, currentPositionMillis
        )
        if (result.first) {
            manageWatchNextTypeContinue(durationMillis, currentPositionMillis)
        } else if (result.second) {
            railUpdateWatchNextTypeContinue(durationMillis, currentPositionMillis)
        }
    }

    /**
     * Only the duration is passed on, because the finished item's own position is not recorded;
     * its row is removed instead.
     */
    fun checkAndManageWatchNextTypeNext(durationMillis: Long, currentPositionMillis: Long) {
        if (playerViewModel.shouldManageWatchNextTypeNext(durationMillis, currentPositionMillis)) {
            manageWatchNextTypeNext(durationMillis)
        }
    }

    private fun manageWatchNextTypeContinue(durationMillis: Long, currentPositionMillis: Long) {
        try {
            // customId is the key that ties an item to its Watch Next row, so nothing can be
            // matched or written without it.
            if (playerViewModel.item != null && playerViewModel.item.customId != null) {
                val watchNextItemType = getWatchNextItemType(playerViewModel.item)
                // Movies are written directly. Episodes take a separate path that also prunes the
                // show's other rows. Types mapped to -1 by getWatchNextItemType only reach the
                // log.
                if (watchNextItemType == TvContractCompat.PreviewProgramColumns.TYPE_MOVIE) {
                    insertOrUpdateWatchNextItem(
                        durationMillis, currentPositionMillis, TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE,
                        watchNextItemType, playerViewModel.item
                    )
                } else if (watchNextItemType == TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE) {
                    manageWatchNextTypeContinueEpisode(durationMillis, currentPositionMillis)
                } else {
                    AxisLogger.instance()
                        .i(TAG, "manageWatchNextTypeContinue: Not recommended to handle "
                                + playerViewModel.item.type + " for Watch Next")
                }
            } else {
                AxisLogger.instance().i(TAG, "manageWatchNextTypeContinue: Item not found in PlayerViewModel")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AxisLogger.instance()
                .w(
                    TAG,
                    "manageWatchNextTypeContinue: Silently ignore exception in WatchNext, playback shouldn't be harmed."
                )
        }
        // This banner is logged whether or not a row was written.
        AxisLogger.instance()
            .i(TAG, "******************WATCH_NEXT_TYPE_CONTINUE***********************")
    }

    /**
     * If series, add current playing id as WATCH_NEXT_TYPE_CONTINUE and remove the other items of the same show
     */
    private fun manageWatchNextTypeContinueEpisode(durationMillis: Long, currentPositionMillis: Long) {
        // Add episode
        insertOrUpdateWatchNextItem(
            durationMillis,
            currentPositionMillis,
            TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE,
            TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE,
            playerViewModel.item
        )

        // We're playing a series, so remove the other Watch Next items already available from this series if any
        if (playerViewModel.item.showId != null) {
            // The current customId is passed as the id to keep, so the row just written survives
            // and every other row with this series id is deleted. With a null showId no pruning
            // happens.
            removeVideosFromWatchNext(playerViewModel.item.showId, playerViewModel.item.customId)
        }
    }

    /**
     * Unlike manageWatchNextTypeContinue, movies and episodes are treated the same here. There is
     * no sibling pruning, and a missing row stays missing.
     */
    private fun railUpdateWatchNextTypeContinue(durationMillis: Long, currentPositionMillis: Long) {
        try {
            if (playerViewModel.item != null && playerViewModel.item.customId != null) {
                val watchNextItemType = getWatchNextItemType(playerViewModel.item)
                if (watchNextItemType == TvContractCompat.PreviewProgramColumns.TYPE_MOVIE ||
                    watchNextItemType == TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE
                ) {
                    // The returned row id, or -1 when no row matched, is not used.
                    onlyUpdateWatchNextItem(
                        durationMillis, currentPositionMillis, TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE,
                        watchNextItemType, playerViewModel.item
                    )
                } else {
                    AxisLogger.instance()
                        .i(TAG, "railUpdateWatchNextTypeContinue: Not recommended to handle "
                                + playerViewModel.item.type + " for Watch Next")
                }
            } else {
                AxisLogger.instance()
                    .i(TAG, "railUpdateWatchNextTypeContinue: Item not found in PlayerViewModel")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AxisLogger.instance()
                .w(
                    TAG,
                    "railUpdateWatchNextTypeContinue: Silently ignore exception in WatchNext, playback shouldn't be harmed."
                )
        }
    }

    /**
     * Runs once playback is judged finished. Movies leave the row, while episodes hand over to the
     * next episode.
     */
    private fun manageWatchNextTypeNext(durationMillis: Long) {
        try {
            if (playerViewModel.item != null && playerViewModel.item.customId != null) {
                val watchNextItemType = getWatchNextItemType(playerViewModel.item)
                if (watchNextItemType == TvContractCompat.PreviewProgramColumns.TYPE_MOVIE) {
                    // It's a movie item, should be removed from Watch Next rails when finally played
                    removeVideoFromWatchNext(playerViewModel.item.customId)
                } else if (watchNextItemType == TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE) {
                    // Only episodes can have a follow-up entry, so only they take this path.
                    manageWatchNextTypeNextEpisode(durationMillis)
                } else {
                    AxisLogger.instance()
                        .i(
                            TAG,
                            "manageWatchNextTypeNext: Not recommended to handle " + playerViewModel.item.type + " to Watch Next"
                        )
                }
            } else {
                AxisLogger.instance().i(TAG, "manageWatchNextTypeContinue: Item not found in PlayerViewModel")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AxisLogger.instance()
                .w(
                    TAG,
                    "manageWatchNextTypeContinue: Silently ignore exception in WatchNext, playback shouldn't be harmed."
                )
        }
        AxisLogger.instance()
            .i(TAG, "********************WATCH_NEXT_TYPE_CONTINUE*********************")
    }

    /**
     * The current episode is finished: remove it from Watch Next, add the next episode (if any) as
     * WATCH_NEXT_TYPE_NEXT and remove the other items of the same show.
     */
    private fun manageWatchNextTypeNextEpisode(durationMillis: Long) {
        // This stays null when there is no usable next episode, and in that case the final pruning
        // deletes every row of the show.
        var nextItemCustomId: String? = null

        // We're playing a series, we should first remove the currently playing episode from Rails.
        removeVideoFromWatchNext(playerViewModel.item.customId)

        // All three checks are needed because nextItem.customId becomes the key of the new row.
        if (playerViewModel.isNextAvailable && playerViewModel.nextItem != null && playerViewModel.nextItem.customId != null) {
            val nextItemWatchedStatus = playerViewModel.nextItemWatchedStatus
            var nextItemPosition: Long = 0
            // A fully watched next episode is given the current item's duration as its position.
            // Otherwise the stored position in seconds is truncated and scaled, e.g. 754.6 becomes
            // 754, which becomes 754000 ms. With no status the position is 0. The duration written
            // is the finishing item's, not the next episode's.
            nextItemPosition = if (nextItemWatchedStatus != null) {
                if (nextItemWatchedStatus.isFullyWatched == true) {
                    durationMillis
                } else {
                    TimeUnit.SECONDS.toMillis(
                        nextItemWatchedStatus.position.toInt().toLong()
                    )
                }
            } else {
                0
            }
            // A negative stored position, e.g. -5 s giving -5000 ms, is clamped to 0.
            nextItemPosition = if (nextItemPosition >= 0) nextItemPosition else 0

            // Add next item WATCH_NEXT_TYPE_NEXT
            insertOrUpdateWatchNextItem(
                durationMillis,
                nextItemPosition,
                TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT,
                TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE,
                playerViewModel.nextItem
            )

            // Recorded only after the insert, so pruning keeps exactly the row that now holds the
            // next episode.
            nextItemCustomId = playerViewModel.nextItem.customId
        }

        // Remove all the items from this series except the newly added or updated WATCH_NEXT_TYPE_NEXT
        removeVideosFromWatchNext(playerViewModel.item.showId, nextItemCustomId)
    }

    /**
     * Refreshes an existing row in place and returns its id, or -1 when no row carries this
     * customId. The Builder copies the stored row, so any column not set by updateWatchNextBuilder
     * keeps its stored value.
     */
    @Synchronized
    private fun onlyUpdateWatchNextItem(
        durationMillis: Long, currentPositionMillis: Long,
        watchNextType: Int, watchNextItemType: Int, itemDetail: ItemDetail
    ): Long {
        val watchNextProgram = getWatchNextProgramByVideoId(itemDetail.customId)

        var watchNextProgramId: Long = -1
        if (watchNextProgram != null) {
            val builder =
                WatchNextProgram.Builder(watchNextProgram)

            // This also forces browsable to true, so a row the user hid becomes browsable again on
            // this path.
            updateWatchNextBuilder(
                builder, watchNextType, watchNextItemType,
                durationMillis, currentPositionMillis, itemDetail
            )
            val program = builder.build()

            watchNextProgramId = watchNextProgram.id

            val helper = PreviewChannelHelper(context)
            // The update is addressed by the row id read from the query, not by customId.
            helper.updateWatchNextProgram(program, watchNextProgramId)

            AxisLogger.instance().i(TAG, "onlyUpdateWatchNextItem: Watch Next item updated: " + program.title)
        }

        if (watchNextProgram == null) {
            AxisLogger.instance().i(TAG, "onlyUpdateWatchNextItem: Program doesn't exist in Watch Next rail.")
        }

        return watchNextProgramId
    }

    /**
     * Handles three cases and returns the resulting row id. A browsable row is updated in place. A
     * non-browsable row is deleted and published again under a new id. A missing row is published
     * fresh.
     */
    @Synchronized
    private fun insertOrUpdateWatchNextItem(
        durationMillis: Long, currentPositionMillis: Long,
        watchNextType: Int, watchNextItemType: Int, itemDetail: ItemDetail
    ): Long {
        val watchNextProgram = getWatchNextProgramByVideoId(itemDetail.customId)

        // Starting from the stored row keeps columns that updateWatchNextBuilder does not touch.
        val builder =
            if (watchNextProgram != null) WatchNextProgram.Builder(
                watchNextProgram
            ) else WatchNextProgram.Builder()
        updateWatchNextBuilder(
            builder, watchNextType, watchNextItemType,
            durationMillis, currentPositionMillis, itemDetail
        )
        val program = builder.build()

        var watchNextProgramId: Long
        if (watchNextProgram != null) {
            // Only a browsable row is updated in place.
            if (watchNextProgram.isBrowsable) {
                watchNextProgramId = watchNextProgram.id

                val helper = PreviewChannelHelper(context)
                helper.updateWatchNextProgram(program, watchNextProgramId)
                AxisLogger.instance()
                    .i(TAG, "insertOrUpdateWatchNextTypeContinue: Watch Next item updated: " + program.title)
            } else {
                // The entry is no longer browsable: remove it and publish it again
                removeVideoFromWatchNext(itemDetail.customId)
                AxisLogger.instance()
                    .i(TAG, "insertOrUpdateWatchNextTypeContinue: Watch Next item removed: " + program.title)

                val helper = PreviewChannelHelper(context)
                // publishWatchNextProgram inserts a new row, so the id returned here differs from
                // the deleted row's id.
                watchNextProgramId = helper.publishWatchNextProgram(program)
                AxisLogger.instance()
                    .i(TAG, "insertOrUpdateWatchNextTypeContinue: Watch Next item re-added: " + program.title)

            }
        } else {
            val helper = PreviewChannelHelper(context)
            // With no match, a new row is inserted. Below Android O this branch is always taken,
            // because the lookup never matches there.
            watchNextProgramId = helper.publishWatchNextProgram(program)
            AxisLogger.instance()
                .i(TAG, "insertOrUpdateWatchNextTypeContinue: Watch Next item added: " + program.title)
        }

        AxisLogger.instance().d(TAG, "insertOrUpdateWatchNextTypeContinue: Insert/Update Id $watchNextProgramId")
        return watchNextProgramId
    }

    /**
     * Linear scan of the whole Watch Next table for the first row whose internal provider id
     * equals videoId. When several rows share the id, only the first one in cursor order is
     * returned.
     */
    @Synchronized
    private fun getWatchNextProgramByVideoId(videoId: String): WatchNextProgram? {
        return findFirstWatchNextProgram(context) { cursor ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The internal provider id column is only read on Android O and above. On older
                // versions the predicate is always false, so lookups return null and removals by
                // id find nothing.
                cursor.getString(cursor.getColumnIndex(TvContractCompat.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID)) == videoId
            } else {
                false
            }
        }
    }

    /**
     * Queries every Watch Next row with the WatchNextProgram projection and no selection. It
     * returns the row at the first cursor position the predicate accepts, or null when the query
     * yields no cursor or no row matches.
     */
    internal fun findFirstWatchNextProgram(
        context: Context,
        predicate: (Cursor) -> Boolean
    ): WatchNextProgram? {

        val cursor = context.contentResolver.query(
            TvContractCompat.WatchNextPrograms.CONTENT_URI,
            WatchNextProgram.PROJECTION, null, null, null
        )
            ?: return null

        // use closes the cursor even on the early return from inside the loop.
        cursor.use { c ->
            if (c.count > 0 && c.moveToFirst()) {
                do {
                    if (predicate(c)) {
                        // fromCursor reads the current cursor position, so it must be called
                        // before the cursor moves on.
                        return WatchNextProgram.fromCursor(c)
                    }
                } while (c.moveToNext())
            }
            return null
        }
    }

    /**
     * Remove a content from Watch Next Rails by id
     *
     * @param videoId content id
     * @return number of items deleted from Watch Next
     */
    @Synchronized
    private fun removeVideoFromWatchNext(videoId: String): Int {
        // Returns 0 when no row matches. When rows are duplicated, only the first match is
        // deleted.
        val watchNextProgramByVideoId = getWatchNextProgramByVideoId(videoId)

        if (watchNextProgramByVideoId == null) {
            AxisLogger.instance().d(TAG, "removeVideoFromWatchNext: no Watch Next found to be removed.")
            return 0
        }

        // Remove just one row in the Watch Next rail
        val rowsDeleted =
            context.contentResolver.delete(TvContractCompat.buildWatchNextProgramUri(watchNextProgramByVideoId.id), null, null)
        // The count is whatever the provider reports for the single-row URI, normally 0 or 1.
        AxisLogger.instance().d(TAG, "removeVideoFromWatchNext: $rowsDeleted rows deleted from Watch Next.")
        return rowsDeleted
    }

    /**
     * Remove all the content as part of the show from Watch Next Rails except for videoIdToKeep, it means all the
     * episodes from a show except the selected episode to keep will be removed from rails.
     *
     * @param showId          show id
     * @param videoIdToKeep   content id to be kept
     */
    @Synchronized
    private fun removeVideosFromWatchNext(showId: String, videoIdToKeep: String?) {

        // Rows whose series id equals showId. A null videoIdToKeep means the whole show is
        // removed.
        var watchNextPrograms = getWatchNextProgramsBySeriesId(showId)
        if (videoIdToKeep != null) {
            watchNextPrograms = watchNextPrograms.filter { program ->
                program.getInternalProviderId() != videoIdToKeep
            }
        }

        // All deletions go in one applyBatch call against the TvContract authority, one delete per
        // row id. An empty list still calls applyBatch and logs nothing.
        val operations = arrayListOf<ContentProviderOperation>()
        for (program in watchNextPrograms) {
            val watchNextProgramUri = TvContractCompat.buildWatchNextProgramUri(program.getId())

            // Remove just one row in the WatchNext rail
            operations.add(ContentProviderOperation.newDelete(watchNextProgramUri).build())
        }

        val results: Array<ContentProviderResult> =
            context.contentResolver.applyBatch(TvContractCompat.AUTHORITY, operations)
        for (result in results) {
            val count: Int? = result.count
            // Each operation targets one row, so any count other than 1 is logged as a failure.
            // Nothing is retried.
            if (count == null || count != 1) {
                AxisLogger.instance()
                    .w(TAG, "removeVideosFromWatchNext: Content failed to be removed from Watch Next: " + result.uri)
            } else {
                AxisLogger.instance()
                    .d(TAG, "removeVideosFromWatchNext: Content removed from Watch Next: " + result.uri)
            }
        }
    }

    /**
     * Return all the Watch Next contents for a particular show
     */
    @Synchronized
    private fun getWatchNextProgramsBySeriesId(showId: String): List<WatchNextProgram> {
        // Loads the entire table into memory and then filters it. Rows without a series id, such
        // as movies, never match.
        val watchNextProgramsBySeriesId = getAllWatchNextPrograms().filter { watchNextProgram ->
            watchNextProgram.getSeriesId() == showId
        }

        return watchNextProgramsBySeriesId
    }

    /**
     * Return all the Watch Next contents
     */
    internal fun getAllWatchNextPrograms(): List<WatchNextProgram> {
        // Returns an empty list when the query yields no cursor or the table is empty, because
        // moveToFirst is false on an empty cursor.
        val watchNextPrograms = arrayListOf<WatchNextProgram>();
        context.contentResolver.query(
            TvContractCompat.WatchNextPrograms.CONTENT_URI,
            WatchNextProgram.PROJECTION, null, null, null
        )
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val program = WatchNextProgram.fromCursor(cursor)
                        watchNextPrograms.add(program)
                    } while (cursor.moveToNext())
                }
            }
        return watchNextPrograms
    }

    /**
     * Update WatchNextProgram Builder with the playback progress and the item metadata
     */
    private fun updateWatchNextBuilder(
        builder: WatchNextProgram.Builder,
        watchNextType: Int, watchNextItemType: Int, durationMillis: Long,
        currentPositionMillis: Long, itemMetaData: ItemDetail?
    ): WatchNextProgram.Builder {
        // Positions and durations are narrowed with toInt, so values above Int.MAX_VALUE ms wrap.
        // A 90-minute item, 5400000 ms, fits easily. customId is written both as content id and as
        // internal provider id, and the latter is the key every lookup in this class matches on.
        // The engagement time is reset to now on every write.
        builder.setType(watchNextItemType)
            .setWatchNextType(watchNextType)
            .setLastPlaybackPositionMillis(currentPositionMillis.toInt())
            .setLastEngagementTimeUtcMillis(TimeUtils.getCurrentUtcTimeMillis())
            .setDurationMillis(durationMillis.toInt())
            .setInternalProviderId(itemMetaData!!.customId)
            .setContentId(itemMetaData.customId)
            .setLive(false)
            .setBrowsable(true)
            .setSearchable(true)
            .setAvailability(TvContractCompat.PreviewProgramColumns.AVAILABILITY_FREE_WITH_SUBSCRIPTION)

        AxisLogger.instance().v(TAG, "updateWatchNextBuilder: currentPositionMillis: $currentPositionMillis")
        AxisLogger.instance().v(TAG, "updateWatchNextBuilder: durationMillis: $durationMillis")

        // Order matters: for episodes, setShowTitleSafely runs after setTitleSafely and replaces
        // the item title with the show title when one is present.
        setGenreSafely(builder, itemMetaData)
        setDescriptionSafely(builder, itemMetaData)
        setLongDescriptionSafely(builder, itemMetaData)
        setTitleSafely(builder, itemMetaData)
        setPosterArtSafely(builder, itemMetaData)
        setIntentSafely(builder, itemMetaData, watchNextItemType)

        // less frequent settings based on watchNextItemType
        if (watchNextItemType == TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE) {
            setEpisodeNumberSafely(builder, itemMetaData)
            setSeasonNumberSafely(builder, itemMetaData)
            setSeasonTitleSafely(builder, itemMetaData)
            setSeriesIdSafely(builder, itemMetaData)
            setEpisodeTitleSafely(builder, itemMetaData)
            setShowTitleSafely(builder, itemMetaData)
        }
        return builder
    }

    /**
     * Only the first genre is written. An empty list, or a null or empty first entry, leaves the
     * genre unset.
     */
    private fun setGenreSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        val genres = itemDetail!!.genres
        if (genres.isNotEmpty() && genres[0].isNullOrEmpty() == false) {
            builder.setGenre(genres[0])
            AxisLogger.instance().v(TAG, "setGenreSafely: " + genres[0])
        }
    }

    private fun setTitleSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        if (itemDetail!!.title != null) {
            builder.setTitle(itemDetail.title)
            AxisLogger.instance().v(TAG, "setTitleSafely: " + itemDetail.title)
        }
    }

    /**
     * The item's full description maps to the long description, while shortDescription maps to the
     * description in setDescriptionSafely.
     */
    private fun setLongDescriptionSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        if (itemDetail!!.description != null) {
            builder.setLongDescription(itemDetail.description)
            AxisLogger.instance().v(TAG, "setLongDescriptionSafely: " + itemDetail.description)
        }
    }

    private fun setDescriptionSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        if (itemDetail!!.shortDescription != null) {
            builder.setDescription(itemDetail.shortDescription)
            AxisLogger.instance().v(TAG, "setDescriptionSafely: " + itemDetail.shortDescription)
        }
    }

    private fun setEpisodeTitleSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        // The title is only computed for EPISODE items. Any other type leaves the episode title
        // unset.
        val episodeTitle = if (ItemSummary.TypeEnum.EPISODE == itemDetail!!.type) {
            CommonUtils.getEpisodeTitle((itemDetail as ItemSummary?)!!)
        } else {
            null
        }
        if (episodeTitle != null) {
            builder.setEpisodeTitle(episodeTitle)
            AxisLogger.instance().v(TAG, "setEpisodeTitleSafely: $episodeTitle")
        }
    }

    private fun setSeriesIdSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        if (itemDetail!!.showId != null) {
            builder.setSeriesId(itemDetail.showId)
            AxisLogger.instance().v(TAG, "setSeriesIdSafely: " + itemDetail.showId)
        }
    }

    /**
     * The nested season object takes priority. Without it, the season title is read from the item
     * itself, viewed as an ItemSummary.
     */
    private fun setSeasonTitleSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        val seasonTitle = if (itemDetail!!.season != null) {
            itemDetail.season.seasonTitle
        } else {
            (itemDetail as ItemSummary?)!!.seasonTitle
        }
        if (seasonTitle != null) {
            builder.setSeasonTitle(seasonTitle)
            AxisLogger.instance().v(TAG, "setSeasonTitleSafely: $seasonTitle")
        }
    }

    /**
     * Same fallback as setSeasonTitleSafely: the nested season object first, then the item's own
     * seasonNumber.
     */
    private fun setSeasonNumberSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        val seasonNumber = if (itemDetail!!.season != null) {
            itemDetail.season.seasonNumber
        } else {
            (itemDetail as ItemSummary?)!!.seasonNumber
        }
        if (seasonNumber != null) {
            builder.setSeasonNumber(seasonNumber)
            AxisLogger.instance().v(TAG, "setSeasonNumberSafely: $seasonNumber")
        }
    }

    private fun setEpisodeNumberSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        if (itemDetail!!.episodeNumber != null) {
            builder.setEpisodeNumber(itemDetail.episodeNumber)
            AxisLogger.instance().v(TAG, "setEpisodeNumberSafely: " + itemDetail.episodeNumber)
        }
    }

    /**
     * This sets the program title, not a separate show field, overriding the title from
     * setTitleSafely.
     */
    private fun setShowTitleSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {
        if (itemDetail!!.showTitle != null) {
            builder.setTitle(itemDetail.showTitle)
            AxisLogger.instance().v(TAG, "setShowTitleSafely: " + itemDetail.showTitle)
        }
    }

    /**
     * Set poster art
     */
    private fun setPosterArtSafely(builder: WatchNextProgram.Builder, itemDetail: ItemDetail?) {

        // The tile image is used for every item. Which image map is searched is decided in
        // getImageUrlForType.
        val imageType = ImageType.fromString(ImageType.TILE)
        val imageUrl = getImageUrlForType(imageType, itemDetail)
        if (imageUrl != null) {
            builder.setPosterArtUri(Uri.parse(imageUrl))
            AxisLogger.instance().v(TAG, "setPosterArtSafely: $imageUrl")
        }
        // The 16:9 ratio is set even when no image URL was found.
        builder.setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_16_9)
    }

    /**
     * Set the intent to be fired on Watch Next click
     */
    private fun setIntentSafely(
        builder: WatchNextProgram.Builder,
        itemDetail: ItemDetail?,
        watchNextItemType: Int
    ) {
        // The click intent is ACTION_VIEW on a fixed base URI for the type with the customId
        // appended. Types other than movie and episode get no intent.
        val intent = Intent(Intent.ACTION_VIEW)
        val baseIntentUri: String?
        baseIntentUri = when (watchNextItemType) {
            TvContractCompat.PreviewProgramColumns.TYPE_MOVIE -> {
                "https://www.tvapp.example/movie/"
            }
            TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE -> {
                "https://www.tvapp.example/episode/"
            }
            else -> {
                // Nothing to play here
                null
            }
        }
        if (baseIntentUri != null) {
            val intentUri = baseIntentUri + itemDetail!!.customId
            intent.data = Uri.parse(intentUri)
            builder.setIntent(intent)
            AxisLogger.instance().v(TAG, "setIntentSafely: $intentUri")
        }
    }

    /**
     * Mapping helper method to be used to get the correct WatchNextProgram ItemType depending on TypeEnum
     *
     * @return the program type, or -1 when the item type is not handled
     */
    private fun getWatchNextItemType(itemDetail: ItemDetail?): Int {
        // Callers treat -1 as unsupported and only log it.
        when (itemDetail!!.type) {
            ItemSummary.TypeEnum.MOVIE -> {
                return TvContractCompat.PreviewProgramColumns.TYPE_MOVIE
            }
            ItemSummary.TypeEnum.EPISODE -> {
                return TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE
            }
            else -> {
                return -1
            }
        }
    }

    /**
     * Get Image url based on the ItemSummary and ImageType; non-movie items use the show images
     */
    private fun getImageUrlForType(imageType: ImageType, itemDetail: ItemDetail?): String? {
        // A null item yields null. The image map is keyed by imageType.toString(), and a missing
        // key also yields null.
        if (itemDetail != null) {
            val images: Map<String, String>?
            images = if (ItemSummary.TypeEnum.MOVIE == itemDetail.type) {
                itemDetail.images
            } else {
                // Non-movie items, including the next episode, take the show's images from the
                // view model's showItem, which therefore must be set when such an item is written.
                playerViewModel.showItem.images
            }
            if (images != null && images.containsKey(imageType.toString())) {
                return images[imageType.toString()]
            }
        }
        return null
    }
}
