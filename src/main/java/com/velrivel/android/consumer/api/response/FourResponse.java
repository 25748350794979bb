package com.velrivel.android.consumer.api.response;

/**
 * Holds four results, one per zipped request.
 *
 * @param <T1>
 * @param <T2>
 * @param <T3>
 * @param <T4>
 */
public class FourResponse<T1, T2, T3, T4> {

    /**
     * The four results are fixed at construction, in the order the requests were given.
     */
    public final T1 object1;
    public final T2 object2;
    public final T3 object3;
    public final T4 object4;

    public FourResponse(T1 object1, T2 object2, T3 object3, T4 object4) {
        this.object1 = object1;
        this.object2 = object2;
        this.object3 = object3;
        this.object4 = object4;
    }

}
