package axis.android.sdk.common.objects.functional;

/**
 * Callback taking three arguments and returning nothing.
 */
public interface Action3<T1,T2,T3> {
    /**
     * Execute this action.
     * @param param1 First Param of Action.
     * @param param2 Second Param of Action.
     * @param param3 Third Param of Action.
     */
    void call(T1 param1, T2 param2, T3 param3);
}
