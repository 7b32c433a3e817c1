package axis.android.sdk.common.objects.functional;

/**
 * Function taking no arguments that returns a value.
 */
public interface Func<T> {
    /**
     * Execute this function.
     * @return T The Type of Return value for Function.
     *
     */
    T call();
}
