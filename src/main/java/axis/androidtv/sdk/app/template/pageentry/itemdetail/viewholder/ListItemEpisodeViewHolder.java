/*
 * Binds one episode tile in a season's episode list and handles its focus, clicks and watch
 * progress. The constructor stores its collaborators, subscribes to profile updates through the
 * shared CompositeDisposable, and binds the views. bindLayout then fills in the badge, progress
 * bar, image, number and title from an EpisodeUiModel. A click checks entitlement: entitled users
 * reach the PIN dialog or go straight to the player, and everyone else is sent to sign-up or
 * sign-in. Gaining focus reports the tile's layout position to an optional callback.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.service.model.Watched;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.text.MessageFormat;

import javax.annotation.Nullable;

public class ListItemEpisodeViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ListItemEpisodeViewHolder";
    /**
     * Supplied by the creator, who owns its disposal; the profile and PIN subscriptions made here
     * are added to it.
     */
    protected CompositeDisposable disposable;
    protected PageEntryProperties properties;

    @BindView(R.id.img_container)
    ImageContainer imageContainer;
    @BindView(R.id.txt_episode_number)
    TextView txtEpisodeNumber;
    @BindView(R.id.txt_episode_title)
    TextView txtEpisodeTitle;
    @BindView(R.id.badgeView)
    TextView txtBadge;
    @BindView(R.id.pb_watch_progress)
    ProgressBar pbWatchProgress;
    @BindView(R.id.gradient_view)
    View gradientView;

    protected ImageLoader imageLoader;
    protected EpisodeUiModel episodeUiModel;
    protected String pagePath;
    protected String pageTemplateName;
    protected Action1<Integer> onEpisodeFocusListener;
    protected SeasonItemViewModel seasonItemViewModel;

    /**
     * Fields are assigned before listenToProfileActionUpdates, which needs seasonItemViewModel and
     * disposable. The item view's context must be an Activity, or the ImageLoader cast throws.
     */
    public ListItemEpisodeViewHolder(View itemView, PageEntryProperties properties, Action1<Integer> onEpisodeFocusListener, String pagePath, String pageTemplateName, CompositeDisposable disposable, SeasonItemViewModel seasonItemViewModel) {
        super(itemView);
        this.properties = properties;
        this.imageLoader = new ImageLoader((Activity) itemView.getContext());
        this.onEpisodeFocusListener = onEpisodeFocusListener;
        this.pagePath = pagePath;
        this.pageTemplateName = pageTemplateName;
        this.disposable = disposable;
        this.seasonItemViewModel = seasonItemViewModel;
        listenToProfileActionUpdates();
        setupLayout();
    }

    public void bindLayout(EpisodeUiModel episodeUiModel) {
        // Must be stored first, because updateProgressBar and loadImage both read it.
        this.episodeUiModel = episodeUiModel;
        UiUtils.setTextWithVisibility(txtBadge, episodeUiModel.getBadge());
        updateProgressBar();
        loadImage();

        // The content description joins the episode prefix, number and title with no separator
        // added. The number label is the number followed by the full_stop string.
        String description = MessageFormat.format("{0}{1}{2}", UiUtils.getStringRes(itemView.getContext(), R.string.txt_episode_prefix), episodeUiModel.getEpisodeNumber(), episodeUiModel.getTitle());
        imageContainer.setContentDescription(description);
        txtEpisodeNumber.setText(String.valueOf(episodeUiModel.getEpisodeNumber() + UiUtils.getStringRes(itemView.getContext(), R.string.full_stop)));
        txtEpisodeTitle.setText(CommonUtils.getEpisodeTitle(episodeUiModel.getItemSummary()));
        // Tagged with the item id so other code can identify this tile.
        itemView.setTag(episodeUiModel.getItemId());
    }

    /**
     * Only WATCHED actions refresh the progress bar. Stream errors are logged and not rethrown.
     */
    protected void listenToProfileActionUpdates() {
        disposable.add(
                seasonItemViewModel.getProfileModel().getUpdateAction()
                        .subscribe(this::populateProfileAction,
                                throwable -> AxisLogger.instance().e(TAG, CommonUtils.getErrorMessage(throwable)))
        );
    }

    protected void setupLayout() {
        ButterKnife.bind(this, itemView);
        // These tags are read by the scroll and focus handling elsewhere, keyed by their resource
        // ids.
        itemView.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        itemView.setTag(R.string.key_reset_focus, R.string.key_reset_focus);
        itemView.setTag(R.string.key_reset_up_view, R.string.key_reset_up_view);
        imageContainer.getImageView().setVisibility(View.VISIBLE);
        txtEpisodeTitle.setVisibility(View.VISIBLE);

        //set item focus changed listener
        itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Reports only focus gained, never focus lost, and a null listener is skipped.
            if (hasFocus) {
                if (onEpisodeFocusListener != null) {
                    onEpisodeFocusListener.call(getLayoutPosition());
                }
            }
        });

        initClickListener();
    }

    protected void initClickListener() {
        itemView.setOnClickListener(v -> onClick());
    }

    protected void updateProgressBar() {
        Watched watchedSummary = getWatched();

        // The bar shows once playback has started or the episode is fully watched, with its
        // maximum set to the duration. For example, duration 1200 and position 300 shows 300 of
        // 1200, while fully watched shows 1200 of 1200.
        if (watchedSummary != null && (watchedSummary.getPosition() > 0 || watchedSummary.getIsFullyWatched())) {
            pbWatchProgress.setVisibility(View.VISIBLE);
            pbWatchProgress.setMax(episodeUiModel.getDuration());
            pbWatchProgress.setProgress(watchedSummary.getIsFullyWatched() ? episodeUiModel.getDuration() : watchedSummary.getPosition());
        } else {
            pbWatchProgress.setVisibility(View.GONE);
        }
    }

    /**
     * May be null, which hides the progress bar.
     */
    @Nullable
    protected Watched getWatched() {
        return seasonItemViewModel.getWatchedForEpisode(episodeUiModel);
    }

    private void populateProfileAction(ProfileModel.Action action) {
        if (action == ProfileModel.Action.WATCHED) {
            updateProgressBar();
        }
    }

    private void onClick() {
        // Clicks are ignored until bindLayout has supplied a model.
        if (episodeUiModel == null) return;

        // PIN-classified episodes open the PIN dialog with the saved resume point. Other entitled
        // episodes open the player, save analytics rail data when the view model asks for it, and
        // fire a playback event. Both entitled paths fire the item-watched event. Users without
        // entitlement go to sign-up if authorized, otherwise to sign-in.
        if (CommonUtils.isFreeOrHasEntitlement(seasonItemViewModel.getAccountActions().getAccountModel(), episodeUiModel.getItemSummary())) {
            if (seasonItemViewModel.isPinClassificationSummary(episodeUiModel.getClassification())) {
                openEnterPinFragment(seasonItemViewModel.getResumePoint(episodeUiModel.getItemId()), episodeUiModel.getItemId(), itemView.getContext());
            } else {
                OpenPageUtils.openPlayerPageForResult(itemView.getContext(), episodeUiModel.getItemId());
                if (seasonItemViewModel.shouldUpdateTaPageParams()) {
                    ThinkAnalyticsActions.saveRailInteractionData(pageTemplateName, pagePath, null, episodeUiModel.getItemSummary().getType());
                }
                seasonItemViewModel.triggerPlaybackEvent(episodeUiModel);
            }
            seasonItemViewModel.triggerItemWatchedEvent(episodeUiModel);
        } else if (seasonItemViewModel.isAuthorized()) {
            openSignUpPage();
        } else {
            openSignInPage();
        }
    }

    private void loadImage() {
        // Uses the tile image first, then the wallpaper image. If neither is available, it shows a
        // centred placeholder icon on a dark background, sized to the item width.
        if (!CommonUtils.showEmptyImg(episodeUiModel.getImages(), AppImageType.fromString("tile"))) {
            imageContainer.loadImage(episodeUiModel.getImages(), AppImageType.fromString("tile"), episodeUiModel.getItemWidth());
        } else if (!CommonUtils.showEmptyImg(episodeUiModel.getImages(), AppImageType.fromString("wallpaper"))) {
            imageContainer.loadImage(episodeUiModel.getImages(), AppImageType.fromString("wallpaper"), episodeUiModel.getItemWidth());
        } else {
            imageContainer.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.black_four));
            imageContainer.getImageView().setImageResource(R.drawable.ic_image_black_24dp);
            imageContainer.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ViewGroup.LayoutParams icParams = imageContainer.getImageView().getLayoutParams();
            icParams.width = episodeUiModel.getItemWidth();
            imageContainer.getImageView().setLayoutParams(icParams);
        }
    }

    private void openSignInPage() {
        OpenPageUtils.openTwoWaySignInScreen(itemView.getContext(), new SignInMode.TwoWay(), null);
    }

    private void openSignUpPage() {
        Context context = itemView.getContext();
        // Nothing opens if the context is not a MainActivity.
        if (context instanceof MainActivity) {
            ((MainActivity) context).openSignUpActivity();
        }
    }

    private void openEnterPinFragment(final long startPosition, final String videoId, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putLong("START_POSITION", startPosition);

        PinFragment pinFragment = PinFragment.newInstance(bundle);
        // The subscription is made before the dialog is shown, so a verification result fires the
        // playback event; it is kept in the shared disposable. The context must be a
        // FragmentActivity for the cast below.
        disposable.add(pinFragment
                .getPinVerifyRelay()
                .subscribe(aBoolean -> seasonItemViewModel.triggerPlaybackEvent(episodeUiModel)));

        pinFragment.show(((FragmentActivity) context).getSupportFragmentManager(), PinFragment.TAG);
    }
}
