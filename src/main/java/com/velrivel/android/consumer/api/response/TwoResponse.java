package com.velrivel.android.consumer.api.response;

public class TwoResponse<T> {

    /**
     * Pair of results of the same type T, fixed at construction.
     */
    public final T object1;
    public final T object2;

    public TwoResponse(T object1, T object2) {
        this.object1 = object1;
        this.object2 = object2;
    }

}
