package com.velrivel.android.consumer.api.response;

/**
 * Holds four results of the same type.
 *
 * @param <T>
 */
public class FourResponse<T> {

    /**
     * The four results share one type T and are fixed at construction.
     */
    public final T object1;
    public final T object2;
    public final T object3;
    public final T object4;

    public FourResponse(T object1, T object2, T object3, T object4) {
        this.object1 = object1;
        this.object2 = object2;
        this.object3 = object3;
        this.object4 = object4;
    }

}
