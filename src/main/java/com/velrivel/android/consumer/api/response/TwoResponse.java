package com.velrivel.android.consumer.api.response;

public class TwoResponse<T1, T2> {

    /**
     * Pair of results, one per zipped request, fixed at construction.
     */
    public final T1 object1;
    public final T2 object2;

    public TwoResponse(T1 object1, T2 object2) {
        this.object1 = object1;
        this.object2 = object2;
    }

}
