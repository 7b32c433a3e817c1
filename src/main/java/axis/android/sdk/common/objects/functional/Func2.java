package axis.android.sdk.common.objects.functional;

/**
 * Function that maps two arguments to a result.
 */
public interface Func2<T1,T2,R> {
    /**
     * Execute this function.
     * @param param1 First Param.
     * @param param2 Second Param.
     * @return R The Type of Return value for Function.
     *
     */
    R call(T1 param1, T2 param2);
}
