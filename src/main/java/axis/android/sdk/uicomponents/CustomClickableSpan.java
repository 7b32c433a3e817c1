/*
 * Concrete subclass that lets BaseClickableSpan be created directly, with no added behavior.
 */
package axis.android.sdk.uicomponents;

public class CustomClickableSpan<T, S> extends BaseClickableSpan<T,S> {

    public CustomClickableSpan(T item, S listener) {
        super(item, listener);
    }
}
