/*
 * Tracks the last created or resumed FragmentActivity through lifecycle callbacks and builds
 * dialogs on it. A code is looked up in a static table of title, message and button string ids,
 * the ids are resolved on the activity, and the private show method builds the dialog with
 * CustomDialogBuilder. Every entry point reports whether a dialog was shown; it reports failure
 * when the code is unknown or no activity is alive. The network dialog is kept in a static field,
 * so connection changes show it once and dismiss it only while it is still the current dialog.
 */
package axis.androidtv.sdk.app.utils.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.objects.functional.Action2;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.ui.CustomDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shows the app's dialogs from anywhere: the dialogs known by code (see {@link #DIALOG_NETWORK}
 * and the others below), full-screen error dialogs and context menus. Dialogs are shown on the
 * activity on top, which the callbacks of {@link #getActivityLifecycleCallbacks()} keep track of.
 * A button click reports the index of the button (from 0, in the order listed) and its text.
 */
public final class DialogUtils {

    /** No network: OK, Try again, Network settings (index 2). */
    public static final int DIALOG_NETWORK = 101;
    /** The chosen classification can't be applied. */
    public static final int DIALOG_CLASSIFICATION_INVALID = 105;
    /** Updating the classification failed. */
    public static final int DIALOG_CLASSIFICATION_UPDATE_FAILED = 107;
    /** A profile request failed; the message tells why. */
    public static final int DIALOG_PROFILE_ERROR = 108;
    /** Confirms deleting a profile: Cancel, Delete (index 1). */
    public static final int DIALOG_DELETE_PROFILE = 109;
    /** Signing in failed; the message tells why. */
    public static final int DIALOG_SIGN_IN_ERROR = 130;

    /**
     * Maps each code to its definition. The static block fills it once and it is only read
     * afterwards; a code missing here makes showDialogWithCode return false.
     */
    private static final SparseArray<DialogDefinition> DIALOGS = new SparseArray<>();

    static {
        // Button ids are listed in the order the buttons appear, and that order gives the index
        // reported to the listener.
        DIALOGS.put(DIALOG_NETWORK, new DialogDefinition(R.string.txt_dlg_error,
                R.string.txt_dlg_message_net_down,
                R.string.txt_dlg_btn_ok, R.string.try_again, R.string.dlg_btn_network_settings));
        DIALOGS.put(DIALOG_CLASSIFICATION_INVALID, new DialogDefinition(R.string.txt_dlg_error,
                R.string.txt_update_classification_failed_msg, R.string.txt_dlg_btn_ok));
        DIALOGS.put(DIALOG_CLASSIFICATION_UPDATE_FAILED, new DialogDefinition(R.string.txt_dlg_error,
                R.string.txt_update_classification_failed_msg, R.string.txt_dlg_btn_ok));
        // Message id 0 means the dialog has no message of its own. A caller gives one through
        // showDialogWithCodeAndMessage; otherwise no message is set.
        DIALOGS.put(DIALOG_PROFILE_ERROR, new DialogDefinition(R.string.txt_dlg_error, 0,
                R.string.txt_dlg_btn_ok));
        DIALOGS.put(DIALOG_DELETE_PROFILE, new DialogDefinition(R.string.dlg_title_delete_profile,
                R.string.dlg_msg_delete_profile, R.string.cancel_button_text, R.string.dlg_btn_delete));
        DIALOGS.put(DIALOG_SIGN_IN_ERROR, new DialogDefinition(R.string.sign_in_error_title, 0,
                R.string.txt_dlg_btn_ok));
    }

    /**
     * Held weakly so a finished activity can still be garbage-collected. get() may return null
     * while the field is set, and show treats that as no activity.
     */
    private static WeakReference<FragmentActivity> topActivity;
    /**
     * The dialog last shown by connectStateChanged for a lost connection; it goes back to null
     * when the connection returns.
     */
    private static BaseDialogFragment networkDialog;

    private DialogUtils() {
    }

    /** The activity on top (last resumed and not destroyed since), or null when there is none. */
    @Nullable
    public static WeakReference<FragmentActivity> getTopActivity() {
        return topActivity;
    }

    /** Callbacks that keep {@link #getTopActivity()} up to date; registered by the application. */
    public static Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Also set on creation, so a new activity counts as top before its first resume.
                setTopActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Resuming an older activity, for example after the one above it finishes, makes
                // it the top activity again.
                setTopActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // The field is cleared only when the destroyed activity is the recorded one, so
                // destroying a lower activity leaves the top in place. Once cleared, there is no
                // top until another activity is created or resumed.
                if (topActivity != null && topActivity.get() == activity) {
                    topActivity = null;
                }
            }
        };
    }

    private static void setTopActivity(Activity activity) {
        // An activity that is not a FragmentActivity can't host dialog fragments, so it leaves the
        // previous top unchanged.
        if (activity instanceof FragmentActivity) {
            topActivity = new WeakReference<>((FragmentActivity) activity);
        }
    }

    /**
     * Shows the dialog of the given code on the top activity.
     *
     * @return false when no dialog is defined for the code (or no activity can show it)
     */
    public static boolean showDialogWithCode(int code) {
        return showDialogWithCode(code, null);
    }

    public static boolean showDialogWithCode(int code, @Nullable Action2<Integer, String> listener) {
        // By default a dialog is cancellable; only the three-argument form can make it otherwise.
        return showDialogWithCode(code, listener, true);
    }

    public static boolean showDialogWithCode(int code, @Nullable Action2<Integer, String> listener,
                                             boolean cancellable) {
        return show(topActivity, code, null, listener, cancellable) != null;
    }

    public static boolean showDialogWithCode(FragmentActivity activity, int code,
                                             @Nullable Action2<Integer, String> listener) {
        // Targets the given activity instead of the tracked top one, through a weak reference made
        // just for this call.
        return show(new WeakReference<>(activity), code, null, listener, true) != null;
    }

    /** Shows the dialog of the given code with the given message in place of its own. */
    public static boolean showDialogWithCodeAndMessage(int code, String message) {
        // A non-null message always replaces the definition's message, even for codes that have
        // one of their own.
        return show(topActivity, code, message, null, true) != null;
    }

    /**
     * Shows a full-screen error dialog with the message; the listener runs when it is confirmed.
     * The title is the one of the code's dialog, or the player error title.
     */
    public static boolean showFullScreenDialogWithCode(int code, String message, Action listener,
                                                       boolean isErrorMessageLonger) {
        // Unknown codes are accepted here: with no definition, the title falls back to the player
        // error title and only the message comes from the caller.
        DialogDefinition definition = DIALOGS.get(code);
        DialogBuilder builder = new DialogBuilder()
                .setErrorTitle(definition != null ? definition.titleId : R.string.dialog_title_player_error)
                .setErrorMessage(message)
                .setErrorMessageLonger(isErrorMessageLonger)
                .setListener(listener);
        // The result of DialogBuilder.show is returned as it is.
        return builder.show(builder.build(), topActivity);
    }

    /** Tells that the content of a deep link can't be played. */
    public static boolean showDeeplinkErrorDialog() {
        DialogBuilder builder = new DialogBuilder()
                .setErrorTitle(R.string.txt_dlg_error)
                .setErrorMessage(R.string.txt_dlg_title_error_get_item);
        return builder.show(builder.build(), topActivity);
    }

    /**
     * Shows a menu of the options under the title; a click reports the option's index and text.
     *
     * @return the menu shown, or null when no activity can show it
     */
    @Nullable
    public static CustomDialogFragment showContextMenu(String title, ArrayList<String> options,
                                                       Action2<Integer, String> listener) {
        CustomDialogBuilder builder = new CustomDialogBuilder()
                .setTitle(title)
                .setActionTextList(options)
                .setItemActionListener(listener);
        CustomDialogFragment menu = (CustomDialogFragment) builder.build();
        // The menu is returned only when show reports success, so a null result means nothing was
        // put on screen.
        return builder.show(menu, topActivity) ? menu : null;
    }

    /**
     * Shows the network dialog when the connection is lost, and closes it when the connection is
     * back.
     */
    public static void connectStateChanged(boolean isConnected) {
        if (isConnected) {
            // The dialog is dismissed only while the remembered one is still current; if another
            // dialog has replaced it, that dialog stays open.
            if (networkDialog != null && networkDialog == BaseDialogBuilder.currentDialog) {
                BaseDialogBuilder.dismissCurrentDialog();
            }
            // The reference is dropped in either case, so the next lost connection shows a new
            // dialog.
            networkDialog = null;
        } else if (networkDialog == null || networkDialog != BaseDialogBuilder.currentDialog) {
            // Shown when none is remembered or the remembered one is no longer current, so
            // repeated disconnect reports don't stack dialogs. A failed show stores null, and the
            // next report tries again.
            networkDialog = show(topActivity, DIALOG_NETWORK, null, null, true);
        }
    }

    @Nullable
    private static BaseDialogFragment show(@Nullable WeakReference<FragmentActivity> activity, int code,
                                           @Nullable String message,
                                           @Nullable Action2<Integer, String> listener,
                                           boolean cancellable) {
        DialogDefinition definition = DIALOGS.get(code);
        FragmentActivity context = activity != null ? activity.get() : null;
        // Both checks run first, so nothing is built for an unknown code or an activity that is
        // gone.
        if (definition == null || context == null) {
            return null;
        }
        ArrayList<String> buttons = new ArrayList<>();
        // Texts are resolved in definition order; the listener's index is the position in this
        // list.
        for (int buttonId : definition.buttonIds) {
            buttons.add(context.getString(buttonId));
        }
        CustomDialogBuilder builder = new CustomDialogBuilder()
                .setTitle(definition.titleId)
                .setActionTextList(buttons)
                .setItemActionListener(listener)
                .setCancellable(cancellable);
        // A caller's message takes precedence; a definition message of 0 leaves the dialog without
        // one.
        if (message != null) {
            builder.setMessage(message);
        } else if (definition.messageId != 0) {
            builder.setMessage(definition.messageId);
        }
        BaseDialogFragment dialog = builder.build();
        // The built dialog is returned only when show reports success; connectStateChanged relies
        // on this to remember the network dialog.
        return builder.show(dialog, activity) ? dialog : null;
    }

    /**
     * Immutable description of a coded dialog: string ids for its title, its message (0 for none)
     * and its buttons in order.
     */
    private static final class DialogDefinition {
        @StringRes
        final int titleId;
        @StringRes
        final int messageId;
        @StringRes
        final int[] buttonIds;

        DialogDefinition(@StringRes int titleId, @StringRes int messageId, @StringRes int... buttonIds) {
            this.titleId = titleId;
            this.messageId = messageId;
            this.buttonIds = buttonIds;
        }
    }
}
