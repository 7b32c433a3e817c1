/*
 * Resolves string resources, plain or formatted with arguments, directly through the injected
 * Context; unlike ResourceProvider it keeps the context it was given rather than its application
 * context.
 */
package axis.android.sdk.client.ui.providers;

import android.content.Context;

import androidx.annotation.StringRes;

import javax.inject.Inject;

public class StringProvider {
    private final Context context;

    @Inject
    public StringProvider(final Context context) {
        this.context = context;
    }

    public String getString(@StringRes final int resId) {
        return context.getString(resId);
    }

    public String getString(@StringRes final int resId, final Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

}
