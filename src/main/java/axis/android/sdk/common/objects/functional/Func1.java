package axis.android.sdk.common.objects.functional;

/**
 * Function that maps one argument to a result.
 */
public interface Func1<T, R> {
    /**
     * Execute this function.
     * @param param1 First Param of Function.
     * @return R The Type of Return value for Function.
     *
     */
    R call(T param1);
}
