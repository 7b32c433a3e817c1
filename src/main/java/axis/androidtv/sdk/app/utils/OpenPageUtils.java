package axis.androidtv.sdk.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import axis.androidtv.sdk.app.launcher.input.InputPlayerActivity;
import axis.androidtv.sdk.app.player.PlayerActivity;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.template.page.signin.SignInActivity;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.template.page.signout.ui.SignOutActivity;

/**
 * Static helpers that open player, PIN, sign-in, sign-up and sign-out screens. Extra keys are
 * string literals, and the receiving screens must read them under the same names.
 */
public class OpenPageUtils {

    /**
     * Sign-in, sign-out and sign-up all use SIGN_IN_REQUEST_CODE, so onActivityResult cannot tell
     * them apart by request code alone.
     */
    public static final int PLAYER_REQUEST_CODE = 1;
    public static final int SIGN_IN_REQUEST_CODE = 2;
    public static final String KEY_RESULT = "result";

    private OpenPageUtils() {
    }

    /**
     * Start the input player activity with explicit inputId
     * @param inputId is the unique ID of the input
     */
    public static void openInputPlayer(Context context, String inputId) {
        Intent intent = new Intent(context, InputPlayerActivity.class);
        intent.putExtra("input_id", inputId);
        context.startActivity(intent);
    }

    /**
     * Starts the activity and clears the activity stack.
     */
    public static void startActivityWithClear(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // CLEAR_TASK works together with NEW_TASK. The started activity replaces the whole task,
        // so Back cannot return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * open player page
     *
     * @param context    context
     * @param videoUrlId video id
     */
    public static void openPlayerPage(Context context, String videoUrlId) {
        // On-demand playback: not live, not a live event, no title.
        openPlayerPage(context, videoUrlId, false, false, null);
    }

    /**
     * open live channel player page
     *
     * @param context    context
     * @param videoUrlId video id
     */
    public static void openPlayerPageForLiveChannel(Context context, String videoUrlId, String title) {
        // Live channel sets is_live but not is_live_event. Unlike the live-event path, it is
        // started for a result when an Activity is available.
        Intent playerIntent = new Intent(context, PlayerActivity.class);
        playerIntent.putExtra("video_url_id", videoUrlId);
        playerIntent.putExtra("is_live", true);
        playerIntent.putExtra("is_live_event", false);
        playerIntent.putExtra("live_title", title);
        // A result can only be delivered to an Activity. Other contexts fall back to a plain
        // start.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(playerIntent, PLAYER_REQUEST_CODE);
        } else {
            context.startActivity(playerIntent);
        }
    }

    /**
     * open live event player page
     *
     * @param context    context
     * @param videoUrlId video id
     */
    public static void openPlayerPageForLiveEvent(Context context, String videoUrlId, String title) {
        // Live event sets both is_live and is_live_event.
        openPlayerPage(context, videoUrlId, true, true, title);
    }

    private static void openPlayerPage(Context context, String videoUrlId, boolean isLive, boolean isLiveEvent, String title) {
        Intent playerIntent = new Intent(context, PlayerActivity.class);
        playerIntent.putExtra("video_url_id", videoUrlId);
        playerIntent.putExtra("is_live", isLive);
        playerIntent.putExtra("is_live_event", isLiveEvent);
        playerIntent.putExtra("live_title", title);
        context.startActivity(playerIntent);
    }

    /**
     * open player page for result
     *
     * @param context    context
     * @param videoUrlId video id
     */
    public static void openPlayerPageForResult(Context context, String videoUrlId) {
        // Puts only the video id. No live flags or title are added.
        Intent playerIntent = new Intent(context, PlayerActivity.class);
        playerIntent.putExtra("video_url_id", videoUrlId);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(playerIntent, PLAYER_REQUEST_CODE);
        } else {
            context.startActivity(playerIntent);
        }
    }

    /**
     * open player page for deep link intent
     *
     * @param context    context
     * @param videoUrlId video id
     */
    public static void openPlayerPageForDeepLink(Context context, String videoUrlId) {
        Intent playerIntent = new Intent(context, PlayerActivity.class);
        playerIntent.putExtra("video_url_id", videoUrlId);
        // The "deeplink" extra tells the player it was launched from a deep link.
        playerIntent.putExtra("deeplink", true);
        context.startActivity(playerIntent);
    }

    /**
     * open pin page
     *
     * @param activity context
     * @param videoId  video id
     */
    public static void openEnterPinPage(FragmentActivity activity, String videoId) {
        openEnterPinPage(activity, videoId, false);
    }

    /**
     * open pin page for deep link
     *
     * @param context context
     * @param videoId video id
     */
    public static void openEnterPinForDeepLink(FragmentActivity context, String videoId) {
        openEnterPinPage(context, videoId, true);
    }

    /**
     * open pin page
     *
     * @param activity context
     * @param videoId  video id
     * @param deepLink deep link mode
     */
    private static void openEnterPinPage(FragmentActivity activity, String videoId, boolean deepLink) {

        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putBoolean("deeplink", deepLink);
        // The PIN prompt is a dialog fragment on the caller's fragment manager, not a new
        // activity. The deep-link flag travels in its arguments.
        PinFragment.newInstance(bundle)
                .show(activity.getSupportFragmentManager(), PinFragment.TAG);
    }

    /**
     * Starts two way sign in screen.
     */
    public static void openTwoWaySignInScreen(Context context, SignInMode mode, String content) {
        Bundle args = new Bundle();
        // The mode is nested in a bundle under "sign_in_arguments", not put directly on the
        // intent.
        args.putParcelable("mode_sign_in", mode);
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("sign_in_arguments", args);
        intent.putExtra("BritBoxContentID", content);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            // Non-TwoWay modes open with no transition animation. overridePendingTransition has to
            // follow the startActivityForResult call.
            if (!(mode instanceof SignInMode.TwoWay)) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Starts sign out screen.
     */
    public static void openSignOutPageForResult(Context context) {
        Intent intent = new Intent(context, SignOutActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openSignUpActivity(Context context, String content) {
        Intent intent = new Intent();
        // The target is named by a class-name string, so moving or renaming SignUpActivity
        // requires updating this literal. The content extra is added only when it is non-null.
        intent.setClassName(context, "axis.androidtv.sdk.app.template.page.signup.SignUpActivity");
        if (content != null) {
            intent.putExtra("BritBoxContentID", content);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }
}
