/*
 * Pair of two values, built only through the static create method because the constructor is
 * private. Neither reference can be reassigned, and either item may be null.
 */
package axis.android.sdk.common.objects;

public class Tuple2<T1, T2> {

    private final T1 t1;
    private final T2 t2;

    public static <T1, T2> Tuple2 create(T1 t1, T2 t2) {
        return new Tuple2<>(t1, t2);
    }

    private Tuple2(T1 t1, T2 t2) {
        this.t1 = t1;
        this.t2 = t2;
    }

    public T1 getItem1() {
        return t1;
    }

    public T2 getItem2() {
        return t2;
    }
}
