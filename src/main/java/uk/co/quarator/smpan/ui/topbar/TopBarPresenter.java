/*
 * Keeps the top bar in step with media metadata. A metadata listener is registered on the
 * observable when the presenter is built. On each update it shows or hides the whole bar, the
 * title line and the secondary title line on the scene. detached() unregisters the listener and
 * attached() registers it again, so updates reach the scene only while the listener is registered.
 */
package uk.co.quarator.smpan.ui.topbar;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeSubTitle;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeTitle;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;

public final class TopBarPresenter implements AttachmentDetachmentListener{
    private final SMPObservable smpObservable;
    private final SMPObservable.MetadataListener metadataListener;

    public TopBarPresenter(final SMPObservable smpObservable, final TopBarScene topBarScene, final UiConfigOptionsFactory uiConfigOptionsFactory) {
        this.smpObservable = smpObservable;
        // The bar's visibility and each line's visibility are decided separately. The bar shows
        // when there is a title or a subtitle. Each line also needs the hideTitles option to be
        // off, so with that option on the bar can be shown with both lines hidden. Example: title
        // present, no subtitle, hideTitles off gives show(), showTitle(text),
        // hideSecondaryTitle().
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata metadata) {
                if(!metadata.hasTitle() && !metadata.hasSubtitle()) {
                    topBarScene.hide();
                } else {
                    topBarScene.show();
                }

                // The UI options are fetched again on every update, so a change to hideTitles
                // takes effect with the next metadata update.
                if (metadata.hasTitle() && !uiConfigOptionsFactory.getUiConfigOptions().hideTitles()) {
                    String titleText = titleStringFromMetaData(metadata);
                    topBarScene.showTitle(titleText);
                } else {
                    topBarScene.hideTitle();
                }

                if (metadata.hasSubtitle() && !uiConfigOptionsFactory.getUiConfigOptions().hideTitles()) {
                    String subtitleText = secondTitleStringFromMetaData(metadata);
                    topBarScene.showSecondaryTitle(subtitleText);
                } else {
                    topBarScene.hideSecondaryTitle();
                }

            }

            // Falls back to an empty string when the metadata has no title object, so showTitle
            // never receives null from here.
            private String titleStringFromMetaData(MediaMetadata metaData) {
                MediaContentEpisodeTitle title = metaData.getTitle();
                if (title == null) {
                    return "";
                }
                return title.toString();
            }

            // Same fallback as for the title: a missing subtitle object becomes an empty string.
            private String secondTitleStringFromMetaData(MediaMetadata metaData) {
                MediaContentEpisodeSubTitle subtitle = metaData.getSubtitle();
                if (subtitle == null) {
                    return "";
                }
                return subtitle.toString();
            }
        };
        smpObservable.addMetadataListener(metadataListener);
    }

    public void detached() {
        smpObservable.removeMetadataListener(metadataListener);
    }

    public void attached() {
        smpObservable.addMetadataListener(metadataListener);
    }
}
