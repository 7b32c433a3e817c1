/*
 * Builds the embedded placeholder for a play request inside a host ViewGroup and ties its
 * presenter to the container's window lifecycle. attachToViewGroup creates a themed
 * AndroidEmbeddedPlayoutWindow view, adds it to the container and wraps it in an
 * EmbeddedPlayoutWindowPresenter. From then on, the container's attach and detach events drive the
 * presenter's attached and detached calls. The collaborators given to the constructor are passed
 * unchanged to each presenter it creates.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;

public class EmbeddedPlayoutWindowComposer implements EmbeddedPlayoutWindow {

    private SMPCommandable smpCommandable;
    private SMPObservable smpObservable;
    private SMPUserInterface smpUserInterface;
    private PlayRequest playRequest;
    private final ArtworkFetcher artworkFetcher;
    private AndroidUINavigationController UINavigationController;
    private final SMPTheme theme;
    private final EmbeddedWindowPresentation embeddedWindowPresentation;

    public EmbeddedPlayoutWindowComposer(
            SMPCommandable smpCommandable, SMPObservable smpObservable,
            SMPUserInterface smpUserInterface, PlayRequest playRequest,
            ArtworkFetcher artworkFetcher, AndroidUINavigationController UINavigationController) {
        // Callers that give no presentation get EmbeddedWindowPresentation.EMBEDDED.
        this(smpCommandable, smpObservable, smpUserInterface, playRequest, artworkFetcher, UINavigationController,
                EmbeddedWindowPresentation.EMBEDDED);
    }

    public EmbeddedPlayoutWindowComposer(
            SMPCommandable smpCommandable, SMPObservable smpObservable,
            SMPUserInterface smpUserInterface, PlayRequest playRequest,
            ArtworkFetcher artworkFetcher, AndroidUINavigationController UINavigationController,
            EmbeddedWindowPresentation embeddedWindowPresentation
    ) {
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.smpUserInterface = smpUserInterface;
        this.playRequest = playRequest;
        this.artworkFetcher = artworkFetcher;
        this.UINavigationController = UINavigationController;
        // The theme is read from the play request once, here, so playRequest must be non-null, and
        // every later attachToViewGroup call uses this same style.
        this.theme = playRequest.getSmpTheme();
        this.embeddedWindowPresentation = embeddedWindowPresentation;
    }

    @Override
    public void attachToViewGroup(ViewGroup embeddedPlayoutWindowContainer) {
        // Wrapping the container's context with the theme's style id makes the new view resolve
        // its attributes from the request's theme rather than from the host's.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(embeddedPlayoutWindowContainer.getContext(), theme.styleId());
        AndroidEmbeddedPlayoutWindow embeddedPlayoutWindowView = new AndroidEmbeddedPlayoutWindow(contextThemeWrapper);
        // The placeholder fills the container in both directions.
        embeddedPlayoutWindowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        embeddedPlayoutWindowContainer.addView(embeddedPlayoutWindowView);

        // The new view is the scene the presenter drives; each call to this method builds a
        // separate view and presenter.
        EmbeddedPlayoutWindowPresenter embeddedPlayoutWindowPresenter =
                new EmbeddedPlayoutWindowPresenter(smpCommandable, smpObservable, smpUserInterface,
                        embeddedPlayoutWindowView, playRequest, artworkFetcher, UINavigationController, embeddedWindowPresentation);

        // The listener goes on the container, not on the new view, so attach and detach events
        // follow the host's window lifecycle.
        embeddedPlayoutWindowContainer.addOnAttachStateChangeListener(new OnAttachDetachListener(embeddedPlayoutWindowPresenter));
        // A container that is already in a window will not fire onViewAttachedToWindow for a
        // listener added now, so attachment is triggered by hand in that case.
        attachIfViewGroupIsInWindow(embeddedPlayoutWindowContainer, embeddedPlayoutWindowPresenter);
    }

    private void attachIfViewGroupIsInWindow(ViewGroup embeddedPlayoutWindowContainer, EmbeddedPlayoutWindowPresenter embeddedPlayoutWindowPresenter) {
        // Android returns null from getKeyDispatcherState when the view has no attach info, so a
        // non-null value means the container is currently in a window.
        if (embeddedPlayoutWindowContainer.getKeyDispatcherState() != null) {
            embeddedPlayoutWindowPresenter.attached();
        }
    }

    /**
     * Forwards the container's window attach and detach events to the presenter, which registers
     * and unregisters its listeners in response.
     */
    private static class OnAttachDetachListener implements View.OnAttachStateChangeListener {

        private final EmbeddedPlayoutWindowPresenter embeddedPlayoutWindowPresenter;

        public OnAttachDetachListener(EmbeddedPlayoutWindowPresenter embeddedPlayoutWindowPresenter) {
            this.embeddedPlayoutWindowPresenter = embeddedPlayoutWindowPresenter;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            this.embeddedPlayoutWindowPresenter.attached();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            this.embeddedPlayoutWindowPresenter.detached();
        }
    }

}
