/*
 * Shows an up-next card for the following item during playback, with a countdown that plays that
 * item when it runs out. The card is filled from the activity-scoped PlayerViewModel. The fragment
 * listens on the model's playback-state relay for STOP_COUNTDOWN, which it also publishes itself
 * when the card's focus changes. Playing next publishes PLAY_NEXT with the item id on the same
 * relay, or first asks for a PIN when the model requires one. The timer is built in onCreateView
 * but started only in onViewCreated, after ButterKnife has bound the views that its ticks update.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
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
import axis.androidtv.sdk.app.template.page.signin.LoginDialogFragment;
import axis.androidtv.sdk.app.ui.widget.CountDownProgressbar;
import axis.androidtv.sdk.app.utils.CommonUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Next episode UI holder with count down timer.
 */
public class NewNextEpisodeFragment extends BaseFragment {
    /**
     * Tick period of the countdown in milliseconds, so the ring and number refresh ten times a
     * second.
     */
    private static final int COUNT_DOWN_INTERVAL = 100;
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

    /**
     * Multiplier from the model's countdown seconds to the milliseconds that CountDownTimer
     * expects.
     */
    public static final int UNIT_OF_MILL_TO_SECOND = 1000;
    private ImageLoader imageLoader;
    private PlayerViewModel playerViewModel;
    private CountDownTimer countDownTimer;
    private Unbinder unbinder;
    private View rootView;
    @Inject
    PlayerViewModelFactory playerViewModelFactory;

    public static NewNextEpisodeFragment newInstance() {
        return new NewNextEpisodeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares playback state and the relay with the
        // player screen; playerViewModelFactory must already be injected at this point.
        playerViewModel = ViewModelProviders.of(requireActivity(), playerViewModelFactory).get(PlayerViewModel.class);
        // The subscription is held in disposables; an error on the relay closes the screen through
        // returnOnError.
        disposables.add(playerViewModel.getPlaybackStateRelay()
                .subscribe(this::onPlayStateChanged, this::returnOnError));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Only builds the timer; starting it here would let onTick reach view fields that stay
        // null until binding in onViewCreated.
        countDownTimer = setCountDownTimer(playerViewModel.getNextCountdown());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against rootView, which is the same view passed in as view.
        unbinder = ButterKnife.bind(this, rootView);

        // One handler serves both the card and its button; the timer is cancelled first so
        // onFinish cannot start playback a second time.
        View.OnClickListener onClickListener = v -> {
            stopCountDownTimer();
            playNextEpisode();
        };
        nextEpisodeView.setOnClickListener(onClickListener);
        nextEpisodeButton.setOnClickListener(onClickListener);

        // Provisional listener that only mirrors focus onto the button; bindData replaces it with
        // one that also stops the countdown.
        nextEpisodeView.setOnFocusChangeListener((v, hasFocus) -> nextEpisodeButton.setSelected(hasFocus));
        // Ends the activity with RESULT_OK and result "request_detail" so the caller can open a
        // detail page. An episode adds its show id, while a show or movie adds its path. Any other
        // type sends only the result extra.
        seeAllEpisodesButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            switch (playerViewModel.getItem().getType()) {
                case EPISODE:
                    intent.putExtra("show_id", playerViewModel.getItem().getShowId());
                    break;
                case SHOW:
                case MOVIE:
                    intent.putExtra("item_path", playerViewModel.getItem().getPath());
                    break;
                default:
                    break;
            }
            intent.putExtra("result", "request_detail");
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        });

        // Starts only when a timer exists, the model gives a positive countdown and that countdown
        // has not already timed out at the current time; otherwise the card appears without
        // auto-play.
        if (countDownTimer != null && playerViewModel.getNextCountdown() > 0 && !playerViewModel.isTimeOut(System.currentTimeMillis())) {
            countDownTimer.start();
        }
        bindData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling nulls the timer, so this fragment does not restart the countdown on resume.
        stopCountDownTimer();
    }

    @Override
    public void onDestroy() {
        // The binding throws if unbind runs twice, so this relies on onDestroy running once per
        // bind.
        unbinder.unbind();
        super.onDestroy();
    }

    private void onPlayStateChanged(Pair<PlayerViewModel.PlaybackState, String> playbackState) {
        // Other states on the shared relay, including the PLAY_NEXT this fragment sends, are
        // ignored here.
        if (playbackState != null && playbackState.first == PlayerViewModel.PlaybackState.STOP_COUNTDOWN) {
            stopCountDownTimer();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bitmovin_thumbnail_next_episode;
    }

    public void bindData() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        nextEpisodeView.setVisibility(View.VISIBLE);
        // Focus is taken before addNextEpisodeFocusChangeListener runs, so this first focus gain
        // does not publish STOP_COUNTDOWN.
        nextEpisodeView.requestFocusFromTouch();
        imageContainer.requestAspectSizing(playerViewModel.getNextImageType(), getImageWidth());
        imageContainer.getImageView().setVisibility(View.VISIBLE);
        // Height comes from the width and the image type's aspect ratio, so the image view and the
        // loader request use the same size.
        int imageHeight = ImageType.getAspectHeight(playerViewModel.getNextImageType(), getImageWidth());
        imageContainer.getImageView()
                .setLayoutParams(new FrameLayout.LayoutParams(getImageWidth(), imageHeight));

        imageLoader.loadImage(imageContainer.getImageView(), playerViewModel.getNextItem().getImages(), playerViewModel.getNextImageType(), getImageWidth(), imageHeight, null);
        addNextEpisodeFocusChangeListener();
        populateMetaData();
    }

    private void populateMetaData() {
        ItemDetail item = playerViewModel.getNextItem();
        String episodeName = item.getEpisodeName();
        String episodeTitle = CommonUtils.getEpisodeTitle(item);

        // Each text view is hidden when its source string is null or empty. Note that the episode
        // name decides visibility of the season/episode label, whose text comes from
        // getFormatSeasonEpisode instead.
        if (StringUtils.isNullOrEmpty(episodeTitle)) {
            seasonEpisodeTitleView.setVisibility(View.GONE);
        } else {
            seasonEpisodeTitleView.setText(episodeTitle);
        }

        if (StringUtils.isNullOrEmpty(episodeName)) {
            seasonEpisodeView.setVisibility(View.GONE);
        } else {
            String seasonEpisodeText = getFormatSeasonEpisode(item);
            seasonEpisodeView.setText(seasonEpisodeText);
        }
        nextEpisodeDescription.setText(item.getShortDescription());
    }

    /**
     * Formats as "S<season> E<episode>", with season 1 when the item has no season; season 2 and
     * episode "5" give "S2 E5".
     */
    public static String getFormatSeasonEpisode(ItemDetail itemDetail) {
        int season = itemDetail.getSeason() == null ? 1 : itemDetail.getSeason().getSeasonNumber();
        return String.format(Locale.getDefault(), "S%d E%s", season, itemDetail.getEpisodeNumber());
    }

    /**
     * A null next item shows an error dialog whose OK button finishes the activity. A PIN-rated
     * item opens the PIN screen. Otherwise PLAY_NEXT with the item id goes onto the relay for the
     * player to handle.
     */
    void playNextEpisode() {
        if (playerViewModel.getNextItem() == null) {
            showErrorMessageDialog(new Pair<>(
                    getString(R.string.text_play_next_error_title),
                    getString(R.string.text_play_next_error_msg)
            ));
            return;
        }
        if (playerViewModel.isPinClassificationSummary(playerViewModel.getNextItem())) {
            openEnterPinFragment(playerViewModel.getNextItem().getId());
        } else {
            playerViewModel.getPlaybackStateRelay().accept(new Pair<>(PlayerViewModel.PlaybackState.PLAY_NEXT, playerViewModel.getNextItem().getId()));
        }
    }


    private void showErrorMessageDialog(Pair<String, String> errorPair) {
        LoginDialogFragment dialog = LoginDialogFragment.newInstance(errorPair.first, errorPair.second, getString(R.string.dlg_btn_ok), null);
        dialog.setActionPositive(() -> {
            if (isFragmentAdded()) {
                requireActivity().finish();
            }
        });
        // The dialog is shown only while the fragment is attached, because it needs the activity's
        // fragment manager.
        if (isFragmentAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), "LoginDialogFragment");
        }
    }

    private boolean isFragmentAdded() {
        return getActivity() != null && isAdded();
    }


    /**
     * The bundle carries the item id and marks the request as coming from the next-episode card;
     * on successful verification the PIN screen is dismissed and PLAY_NEXT is published with the
     * current next item's id.
     */
    private void openEnterPinFragment(String videoId) {
        final Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putBoolean("isNextFragment", true);

        final PinFragment pinFragment = PinFragment.newInstance(bundle);
        pinFragment.setPinCodeVerifyListener(() -> {
            if (pinFragment != null) {
                pinFragment.dismiss();
                playerViewModel.getPlaybackStateRelay().accept(new Pair<>(PlayerViewModel.PlaybackState.PLAY_NEXT, playerViewModel.getNextItem().getId()));
            }
        });
        pinFragment.show(requireFragmentManager(), PinFragment.TAG);
    }
    /**
     * One second is removed before converting, so a model countdown of 10 gives a 9000 ms timer
     * with ticks every 100 ms. The field is set here as well as returned.
     */
    private CountDownTimer setCountDownTimer(long duration) {
        duration = (duration - 1) * UNIT_OF_MILL_TO_SECOND;
        countDownTimer = new CountDownTimer(duration, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                circleText.setVisibility(View.VISIBLE);
                countDownProgressbar.setVisibility(View.VISIBLE);
                circleText.setText(playerViewModel.getCircleText(millisUntilFinished));
                // The displayed text is parsed back to an integer and stored on the model as the
                // remaining chain-play count.
                playerViewModel.setChainPlayCountDown(Integer.valueOf(playerViewModel.getCircleText(millisUntilFinished)));
                countDownProgressbar.setProgress(playerViewModel.getCountDownProgress((int) millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Reached only when the countdown is not cancelled; a click, a focus change or
                // onPause cancels it first through stopCountDownTimer.
                playNextEpisode();
                circleText.setVisibility(View.INVISIBLE);
                countDownProgressbar.setVisibility(View.INVISIBLE);
            }
        };

        return countDownTimer;
    }

    private int getImageWidth() {
        // Matches on the image type's string form: "tall" and "poster" use the poster width, and
        // every other type uses the tile width.
        switch (playerViewModel.getNextImageType().toString()) {
            case "tall":
            case "poster":
                return (int) (UiUtils.getDimensionRes(requireContext(), R.dimen.width_next_episode_image_poster));
        }
        return (int) (UiUtils.getDimensionRes(requireContext(), R.dimen.width_next_episode_image_tile));
    }

    /**
     * Nulling the field makes further calls no-ops, so stopping from several paths at once is
     * harmless.
     */
    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            circleText.setVisibility(View.INVISIBLE);
            countDownProgressbar.setVisibility(View.INVISIBLE);
            countDownTimer = null;
        }
    }
    private void returnOnError(Throwable throwable) {
        // An error on the playback relay leaves the screen through back navigation, but only while
        // the fragment is attached.
        if (isAdded()) {
            requireActivity().onBackPressed();
        }
    }

    /**
     * The listener is removed while focus is requested, so regaining focus after
     * picture-in-picture closes does not publish STOP_COUNTDOWN; it is then put back.
     */
    void onPipHide() {
        if (nextEpisodeView != null) {
            nextEpisodeView.setOnFocusChangeListener(null);
            nextEpisodeView.requestFocus();
            nextEpisodeButton.setSelected(true);
            addNextEpisodeFocusChangeListener();
        }
    }

    private void addNextEpisodeFocusChangeListener() {
        // Both gaining and losing focus publish STOP_COUNTDOWN, which comes back through
        // onPlayStateChanged and cancels the timer.
        nextEpisodeView.setOnFocusChangeListener((view, hasFocus) -> {
            nextEpisodeButton.setSelected(hasFocus);
            playerViewModel.getPlaybackStateRelay().accept(new Pair<>(PlayerViewModel.PlaybackState.STOP_COUNTDOWN, null));
        });
    }

}
