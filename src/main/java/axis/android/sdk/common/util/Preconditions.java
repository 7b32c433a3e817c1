package axis.android.sdk.common.util;

import java.util.Collection;

/**
 * Provides precondition checks comparable to guava's Preconditions.
 */
public final class Preconditions {

    private Preconditions() {
        // Blocks instantiation even through reflection.
        throw new AssertionError("Don't create instances of this object");
    }

    /**
     * Ensures that an object reference is not null.
     *
     * @param reference an object reference returned if it is not null
     * @param <T>       the object type
     * @return the same passed object reference
     */
    public static <T> T get(final T reference) {
        if (reference == null) {
            throw new NullPointerException("Assertion for a nonnull object failed.");
        }
        return reference;
    }

    /**
     * Ensures that an object reference is not null, throwing a {@link NullPointerException}
     * without a message otherwise.
     */
    public static <T> T checkNotNull(final T reference) {
        // getClass() throws NullPointerException with no message when reference is null.
        reference.getClass();
        return reference;
    }

    /**
     * Same behavior as {@link #get(Object)}, but throws an {@link NullPointerException} with
     * the provided message.
     */
    public static <T> T checkNotNull(final T reference, final String nullMessage) {
        if (reference == null) {
            // nullMessage must not be null, or get throws instead.
            throw new NullPointerException(get(nullMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Null gives NullPointerException and empty gives IllegalArgumentException, both naming the
     * collection.
     */
    public static <T> Collection<T> checkCollectionNotEmpty(Collection<T> collection, final String collectionName) {
        if (collection == null) {
            throw new NullPointerException(collectionName + " must not be null");
        }
        if (collection.isEmpty()) {
            throw new IllegalArgumentException(collectionName + " is empty");
        }

        return collection;
    }

    public static <T> T checkInstance(final Object actualObject, Class<T> expectedClassType) {
        // A null object gives NullPointerException, not IllegalArgumentException.
        Preconditions.checkNotNull(actualObject);
        if (!expectedClassType.isInstance(actualObject)) {
            throw new IllegalArgumentException(actualObject.toString()
                    + " is not an instance of "
                    + expectedClassType.toString());
        }

        return (T) actualObject;
    }
}
