/*
 * Turns item details from the service model into playback metadata and supplies the helpers this
 * needs. The conversion classifies the item as TV content or not, formats episode text from a
 * caller-supplied format string, and turns image map entries into image URLs through PageUiUtils.
 * Image URLs are null wherever the map lacks the requested key.
 */
package axis.android.sdk.client.util;

import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.common.playback.model.PlaybackMediaMetaBuilder;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;

import java.util.Map;

import javax.annotation.Nullable;

public class ItemDataUtils {

    private ItemDataUtils() {
    }

    /**
     * Same as the three-argument overload, with no playback URL.
     */
    public static PlaybackMediaMeta toAxisMediaItem(ItemDetail itemDetails, String titleFormat) {
        return toAxisMediaItem(itemDetails, titleFormat, null);
    }

    /**
     * The wallpaper image becomes the background. TV items (episode, show or season) get an
     * episode description, the tile image for the expanded controller, and the show's title when
     * both season and show are present. Other items keep their own title, have no description, and
     * use the poster image. Every item uses the square image for the mini controller.
     */
    public static PlaybackMediaMeta toAxisMediaItem(ItemDetail itemDetails, String titleFormat, @Nullable String playbackUrl) {
        String bg = checkPutImage(itemDetails.getImages(), "wallpaper");
        String title = itemDetails.getTitle();
        String desc = null;
        String expandedControllerImage = null;

        if (isTvShow(itemDetails)) {
            desc = getEpisodeMeta(itemDetails, titleFormat);
            expandedControllerImage = checkPutImage(itemDetails.getImages(), "tile");
            if (itemDetails.getSeason() != null && itemDetails.getSeason().getShow() != null) {
                title = itemDetails.getSeason().getShow().getTitle();
            }
        } else {
            expandedControllerImage = checkPutImage(itemDetails.getImages(), "poster");
        }

        String miniControllerImage = checkPutImage(itemDetails.getImages(), "square");

        boolean isTvShow = isTvShow(itemDetails);

        return new PlaybackMediaMetaBuilder(itemDetails.getId(), isTvShow).withTitle(title)
                .withDescription(desc)
                .withDuration(itemDetails.getDuration())
                .withBackgroundImage(bg)
                .withExpandedControllerImage(expandedControllerImage)
                .withMiniControllerImage(miniControllerImage)
                .withPlaybackUrl(playbackUrl)
                .build();
    }

    /**
     * The key serves two purposes: it looks up the image path and it is parsed into the ImageType
     * that shapes the URL. The method returns null when the map is null or has no entry for the
     * key.
     */
    @Nullable
    public static String checkPutImage(Map<String, String> imageMap, String key) {
        if (imageMap != null && imageMap.get(key) != null) {
            return PageUiUtils.buildImageTypeUrl(ImageType.fromString(key), imageMap.get(key));
        }
        return null;
    }

    /**
     * A null type matches none of the three constants, so it yields false.
     */
    public static boolean isTvShow(ItemSummary item) {
        return item.getType() == ItemSummary.TypeEnum.EPISODE
                || item.getType() == ItemSummary.TypeEnum.SHOW
                || item.getType() == ItemSummary.TypeEnum.SEASON;
    }

    public static boolean isEpisode(ItemSummary item) {
        return item.getType() != null && item.getType() == ItemSummary.TypeEnum.EPISODE;
    }

    /**
     * The format string receives the season number, the episode number and the episode name, in
     * that order. The season number comes from the nested season when one is present, otherwise
     * from the item itself. A null or empty name is passed as "". For example, "S%s E%s %s" with
     * season 2, episode 5 and name "Pilot" gives "S2 E5 Pilot".
     */
    public static String getEpisodeMeta(ItemDetail playlist, String titleFormatResId) {
        if (playlist.getEpisodeName() != null && !playlist.getEpisodeName().isEmpty()) {
            return playlist.getSeason() != null
                    ? String.format(titleFormatResId, playlist.getSeason().getSeasonNumber(), playlist.getEpisodeNumber(), playlist.getEpisodeName())
                    : String.format(titleFormatResId, playlist.getSeasonNumber(), playlist.getEpisodeNumber(), playlist.getEpisodeName());
        } else return playlist.getSeason() != null
                ? String.format(titleFormatResId, playlist.getSeason().getSeasonNumber(), playlist.getEpisodeNumber(), "")
                : String.format(titleFormatResId, playlist.getSeasonNumber(), playlist.getEpisodeNumber(), "");

    }

    /**
     * The season must be non-null here, because it is dereferenced without a check. The name slot
     * is always filled with "".
     */
    public static String getSeasonEpisodeSummary(ItemDetail itemDetail, String titleFormatResId) {
        return String.format(titleFormatResId, itemDetail.getSeason().getSeasonNumber(), itemDetail.getEpisodeNumber(), "");

    }
}
