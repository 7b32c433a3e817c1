/*
 * Wraps the application context and forwards each lookup (tablet check, integer, dimension, and
 * plain or formatted string) to UiUtils, so callers can read resources without holding a Context
 * themselves.
 */
package axis.android.sdk.client.ui.providers;

import android.content.Context;

import androidx.annotation.StringRes;

import axis.android.sdk.common.di.qualifiers.ForApplication;
import axis.android.sdk.uicomponents.UiUtils;

import javax.inject.Inject;

/**
 * Provides access to limited sets of Android resources.
 */
public class ResourceProvider {
    private final Context context;

    @Inject
    public ResourceProvider(@ForApplication Context context) {
        // The injected context is replaced by its application context, so this provider and
        // getApplicationContext never hand out an activity-scoped context.
        this.context = context.getApplicationContext();
    }

    public boolean isTablet() {
        return UiUtils.isTablet(context);
    }

    public int getInteger(int resId) {
        return UiUtils.getIntegerRes(context, resId);
    }

    public float getDimen(int resId) {
        return UiUtils.getDimensionRes(context, resId);
    }

    public String getString(@StringRes final int resId) {
        return UiUtils.getStringRes(context, resId);
    }

    public String getString(@StringRes final int resId, final Object... formatArgs) {
        return UiUtils.getStringRes(context, resId, formatArgs);
    }

    public Context getApplicationContext() {
        return context;
    }
}
