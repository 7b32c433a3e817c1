/*
 * Minimal nullable holder: of and the constructor accept null, and isEmpty reports whether the
 * value is null.
 */
package axis.android.sdk.common.objects;

/**
 * Holder for a value that may be null, so it can pass through Rx streams, which refuse nulls.
 */
public class Optional<T> {

    private final T value;

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public Optional(T value) {
        this.value = value;
    }

    /**
     * The held value; null when empty.
     */
    public T get() {
        return value;
    }

    public boolean isEmpty() {
        // For example, Optional.of(null).isEmpty() is true, and get() then returns null.
        return value == null;
    }
}
