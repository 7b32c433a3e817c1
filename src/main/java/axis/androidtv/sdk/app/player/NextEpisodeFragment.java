/*
 * Shows the "up next" overlay during playback: a countdown ring, artwork and metadata for the next
 * item held by the activity-scoped PlayerViewModel, plus buttons to play it now or leave for the
 * episode list. The view model's playback-state relay is both listened to (STOP_COUNTDOWN cancels
 * the timer, an error backs out of the activity) and written to (PLAY_NEXT with the next item's
 * id). The timer is built in onCreateView, started in onViewCreated once views are bound, and
 * stopped on pause, on a click, or on a focus change of the play tile after first layout. Playing
 * next goes through an error dialog when there is no next item, or a PIN prompt when the item's
 * classification needs one.
 */
package axis.androidtv.sdk.app.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.ui.widget.CountDownProgressbar;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.ExtensionFunctionsKt;
import axis.androidtv.sdk.app.utils.dialog.SimpleDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

public class NextEpisodeFragment extends BaseFragment {
    private View rootView;
    /**
     * Null until onCreateView builds it, and reset to null by stopCountDownTimer, so a stopped
     * countdown is never restarted by onViewCreated and repeated stops do nothing.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set by NextEpisodeFragment_MembersInjector; it must be in place before onCreate, which uses
     * it to obtain the view model.
     */
    @Inject
    PlayerViewModelFactory playerViewModelFactory;
    private PlayerViewModel playerViewModel;
    /**
     * Created lazily in bindData so repeated binds reuse one loader.
     */
    private ImageLoader imageLoader;

    @BindView(R.id.next_episode_season_episode)
    TextView seasonEpisodeView;
    @BindView(R.id.next_episode_title)
    TextView seasonEpisodeTitleView;
    @BindView(R.id.next_episode_circle_text)
    TextView circleText;
    @BindView(R.id.count_down_view)
    CountDownProgressbar countDownProgressbar;
    @BindView(R.id.img_container)
    ImageContainer imageContainer;
    @BindView(R.id.next_episode_description)
    protected TextView nextEpisodeDescription;
    @BindView(R.id.play_next_episode)
    TextView nextEpisodeButton;
    @BindView(R.id.see_all_episodes)
    TextView seeAllEpisodesButton;
    @BindView(R.id.next_episode_play)
    FrameLayout nextEpisodeView;

    private Unbinder unbinder;

    /**
     * Milliseconds per second, used to turn the view model's countdown seconds into a timer
     * length.
     */
    public static final int UNIT_OF_MILL_TO_SECOND = 1000;
    /**
     * Tick period in milliseconds, so the ring and number update ten times a second.
     */
    private static final int COUNT_DOWN_INTERVAL = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so any other caller asking this activity for PlayerViewModel
        // gets the same instance and the same relay.
        playerViewModel = ViewModelProviders.of(activity, playerViewModelFactory).get(PlayerViewModel.class);
        // Held in the base class's disposables; a relay error goes to returnOnError, which backs
        // out of the activity.
        disposables.add(playerViewModel.getPlaybackStateRelay().subscribe(this::onPlayStateChanged, this::returnOnError));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The timer is only built here; it starts in onViewCreated after the views it updates are
        // bound.
        setCountDownTimer(playerViewModel.getNextCountdown());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before any listener or bindData touches the view fields; the
        // unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);

        // Stopping the countdown first keeps onFinish from calling playNextEpisode a second time
        // after a manual play.
        View.OnClickListener buttonClickListener = view1 -> {
            stopCountDownTimer();
            playNextEpisode();
        };

        nextEpisodeView.setOnClickListener(buttonClickListener);
        nextEpisodeButton.setOnClickListener(buttonClickListener);
        // This first listener only mirrors focus onto the button; after first layout it is
        // replaced by one that also stops the countdown.
        nextEpisodeView.setOnFocusChangeListener((v, hasFocus) -> nextEpisodeButton.setSelected(hasFocus));
        seeAllEpisodesButton.setOnClickListener(v -> {
            Intent data = new Intent();
            // Shows and movies hand back their path, episodes their show id; other types add
            // neither extra, only the result marker.
            switch (playerViewModel.getItem().getType()) {
                case SHOW:
                case MOVIE:
                    data.putExtra(PlayerActivity.ITEM_PATH_KEY, playerViewModel.getItem().getPath());
                    break;
                case EPISODE:
                    data.putExtra(PlayerActivity.SHOW_ID_KEY, playerViewModel.getItem().getShowId());
                    break;
            }
            // The "request_detail" result tells the caller to open the detail page once this
            // activity finishes.
            data.putExtra("result", PlayerActivity.RESULT_REQUEST_DETAIL);
            requireActivity().setResult(Activity.RESULT_OK, data);
            requireActivity().finish();
        });

        // Starts only if a timer exists, the countdown is positive and the view model says the
        // window has not timed out; with a countdown of 0 the ring never appears.
        if (countDownTimer != null && playerViewModel.getNextCountdown() > 0 && !playerViewModel.isTimeOut(System.currentTimeMillis())) {
            countDownTimer.start();
        }
        bindData();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCountDownTimer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bitmovin_thumbnail_next_episode;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    private void onPlayStateChanged(Pair<PlayerViewModel.PlaybackState, String> pair) {
        if (pair != null && pair.first == PlayerViewModel.PlaybackState.STOP_COUNTDOWN) {
            stopCountDownTimer();
        }
    }

    public void bindData() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        // Sizes the container to the next item's image aspect at the width chosen by
        // getImageWidth.
        imageContainer.requestAspectSizing(playerViewModel.getNextImageType(), getImageWidth());
        imageContainer.getImageView().setVisibility(View.VISIBLE);
        // Give the image view an explicit size matching the image aspect
        int imageHeight = ImageType.getAspectHeight(playerViewModel.getNextImageType(), getImageWidth());
        imageContainer.getImageView().setLayoutParams(new FrameLayout.LayoutParams(getImageWidth(), imageHeight));

        nextEpisodeView.setVisibility(View.VISIBLE);
        // Focus goes to the play tile before the stopping listener is installed, so this initial
        // focus does not cancel the countdown.
        nextEpisodeView.requestFocus();
        // Deferred until layout; image and metadata load only when a next item exists, otherwise
        // the tile stays empty.
        ExtensionFunctionsKt.onGlobalLayoutChange(nextEpisodeView, aVoid -> {
            addNextEpisodeFocusChangeListener();
            if (playerViewModel.getNextItem() != null) {
                imageLoader.loadImage(imageContainer.getImageView(),
                        playerViewModel.getNextItem().getImages(), playerViewModel.getNextImageType(), getImageWidth(), imageHeight, null);
                populateMetaData();
            }
            return Unit.INSTANCE;
        });
    }

    private void populateMetaData() {
        ItemDetail media = playerViewModel.getNextItem();
        // The episode name only decides whether the season/episode line shows; its text comes from
        // getFormatSeasonEpisode.
        String seasonEpisode = media.getEpisodeName();
        String captionTitle = CommonUtils.getEpisodeTitle(media);

        if (StringUtils.isNullOrEmpty(captionTitle)) {
            seasonEpisodeTitleView.setVisibility(View.GONE);
        } else {
            seasonEpisodeTitleView.setText(captionTitle);
        }

        if (StringUtils.isNullOrEmpty(seasonEpisode)) {
            seasonEpisodeView.setVisibility(View.GONE);
        } else {
            String nextEpisode = NextEpisodeFragment.getFormatSeasonEpisode(media);
            seasonEpisodeView.setText(nextEpisode);
        }

        nextEpisodeDescription.setText(media.getShortDescription());
    }

    /**
     * Season falls back to 1 when the item has none; season 2, episode 5 gives "S2 E5".
     */
    public static String getFormatSeasonEpisode(ItemDetail media) {
        int season = (media.getSeason() == null) ? 1 : media.getSeason().getSeasonNumber();
        Integer episode = media.getEpisodeNumber();
        return String.format(Locale.getDefault(), "S%d E%s", season, episode);
    }

    /**
     * No next item shows an error whose OK closes the player; a PIN-gated item opens the PIN
     * prompt; otherwise PLAY_NEXT with the item id is published for the player to act on.
     */
    void playNextEpisode() {
        if (playerViewModel.getNextItem() == null) {
            showErrorMessageDialog(new Pair<>(getString(R.string.text_play_next_error_title),
                    getString(R.string.text_play_next_error_msg)));
        } else if (playerViewModel.isPinClassificationSummary(playerViewModel.getNextItem())) {
            openEnterPinFragment(playerViewModel.getNextItem().getId());
        } else {
            playerViewModel.getPlaybackStateRelay().accept(new Pair<>(PlayerViewModel.PlaybackState.PLAY_NEXT,
                    playerViewModel.getNextItem().getId()));
        }
    }

    /**
     * The dialog is shown, and its OK finishes the activity, only while the fragment is still
     * attached.
     */
    private void showErrorMessageDialog(Pair<String, String> items) {
        SimpleDialogFragment dialogFragment = SimpleDialogFragment.newInstance(items.first, items.second, getString(R.string.dlg_btn_ok), null);
        dialogFragment.setActionPositive(() -> {
            if (isFragmentAdded()) {
                requireActivity().finish();
            }
        });
        if (isFragmentAdded()) {
            dialogFragment.show(requireActivity().getSupportFragmentManager(),
                    "SimpleDialogFragment");
        }
    }

    private boolean isFragmentAdded() {
        return getActivity() != null && isAdded();
    }


    /**
     * The arguments carry the video id and a flag marking the request as coming from next-episode;
     * on successful PIN entry the prompt is dismissed and PLAY_NEXT is published.
     */
    private void openEnterPinFragment(String videoID) {
        Bundle args = new Bundle();
        args.putString("video_id", videoID);
        args.putBoolean("isNextFragment", true);
        PinFragment parentFragment = PinFragment.newInstance(args);
        parentFragment.setPinCodeVerifyListener(() -> {
            if (parentFragment != null) {
                parentFragment.dismiss();
                playerViewModel.getPlaybackStateRelay().accept(new Pair<>(PlayerViewModel.PlaybackState.PLAY_NEXT,
                        playerViewModel.getNextItem().getId()));
            }
        });
        parentFragment.show(requireFragmentManager(), PinFragment.TAG);
    }

    private void setCountDownTimer(long seconds) {
        // Runs one second short of the given count: 10 seconds gives a 9000 ms timer ticking every
        // 100 ms.
        countDownTimer = new CountDownTimer((seconds - 1) * UNIT_OF_MILL_TO_SECOND, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                circleText.setVisibility(View.VISIBLE);
                countDownProgressbar.setVisibility(View.VISIBLE);
                circleText.setText(playerViewModel.getCircleText(millisUntilFinished));
                // The circle text is parsed back to an integer and stored on the view model, so
                // getCircleText must return digits only.
                playerViewModel.setChainPlayCountDown(Integer.valueOf(playerViewModel.getCircleText(millisUntilFinished)));
                countDownProgressbar.setProgress(playerViewModel.getCountDownProgress((int) millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the countdown runs out the next item plays automatically, through the same
                // checks as a click.
                playNextEpisode();
                circleText.setVisibility(View.INVISIBLE);
                countDownProgressbar.setVisibility(View.INVISIBLE);
            }
        };
    }

    private int getImageWidth() {
        final float imageWidth;
        // Poster and tall images get the poster width; every other type gets the tile width.
        String imageType = playerViewModel.getNextImageType().toString();
        switch (imageType) {
            case "poster":
            case "tall":
                imageWidth = UiUtils.getDimensionRes(requireContext(), R.dimen.width_next_episode_image_poster);
                break;
            default:
                imageWidth = UiUtils.getDimensionRes(requireContext(), R.dimen.width_next_episode_image_tile);
                break;
        }
        return (int) imageWidth;
    }

    /**
     * Hides the ring and number too; relies on the bound views, so it runs from onPause while they
     * are still set.
     */
    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            circleText.setVisibility(View.INVISIBLE);
            countDownProgressbar.setVisibility(View.INVISIBLE);
            countDownTimer = null;
        }
    }

    /**
     * Only backs out while attached; a detached fragment ignores the error.
     */
    private void returnOnError(Throwable throwable) {
        if (isAdded()) {
            requireActivity().onBackPressed();
        }
    }

    public static NextEpisodeFragment newInstance() {
        return new NextEpisodeFragment();
    }

    /**
     * The listener is removed so refocusing does not publish STOP_COUNTDOWN, the button is
     * selected by hand since no listener mirrors it, then the stopping listener is put back.
     */
    void onPipHide() {
        if (nextEpisodeView != null) {
            nextEpisodeView.setOnFocusChangeListener(null);
            nextEpisodeView.requestFocus();
            nextEpisodeButton.setSelected(true);
            addNextEpisodeFocusChangeListener();
        }
    }

    /**
     * Any focus change, gained or lost, publishes STOP_COUNTDOWN, which onPlayStateChanged turns
     * into a timer stop.
     */
    private void addNextEpisodeFocusChangeListener() {
        nextEpisodeView.setOnFocusChangeListener((v, hasFocus) -> {
            nextEpisodeButton.setSelected(hasFocus);
            playerViewModel.getPlaybackStateRelay().accept(new Pair<>(PlayerViewModel.PlaybackState.STOP_COUNTDOWN,
                    null));
        });
    }
}
