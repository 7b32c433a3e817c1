package axis.android.sdk.common.objects.functional;

/**
 * Callback taking one argument and returning nothing.
 */
public interface Action1<T> {
    /**
     * Execute this action.
     * @param param1 First Param of Action.
     */
    void call(T param1);
}
