package axis.android.sdk.common.objects.functional;

/**
 * Callback taking two arguments and returning nothing.
 */
public interface Action2<T1,T2> {
    /**
     * Execute this action.
     * @param param1 First Param of Action.
     * @param param2 Second Param of Action.
     */
    void call(T1 param1, T2 param2);
}
