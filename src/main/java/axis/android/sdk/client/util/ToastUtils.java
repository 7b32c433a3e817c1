/*
 * Shows short or long toasts from a string or from a string resource id. The resource overloads
 * resolve the text first, then call the string versions, and each string version ends in build.
 */
package axis.android.sdk.client.util;

import android.content.Context;
import android.widget.Toast;

import axis.android.sdk.uicomponents.UiUtils;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        build(Toast.makeText(context, message, Toast.LENGTH_SHORT), message);
    }

    public static void showToast(Context context, int stringResId) {
        showToast(context, UiUtils.getStringRes(context, stringResId));
    }

    public static void showLongToast(Context context, String message) {
        build(Toast.makeText(context, message, Toast.LENGTH_LONG), message);
    }

    public static void showLongToast(Context context, int stringResId) {
        showLongToast(context, UiUtils.getStringRes(context, stringResId));
    }

    /**
     * Sets the message on the toast again, then shows it.
     */
    private static void build(Toast toast, String message) {
        toast.setText(message);
        toast.show();
    }
}
