package axis.android.sdk.common.objects.functional;

/**
 * Callback taking no arguments and returning nothing.
 */
public interface Action {
    /**
     * Execute this action.
     */
    void call();
}
