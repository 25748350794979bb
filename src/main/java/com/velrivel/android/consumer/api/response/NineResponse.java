/*
 * Packs nine results, each with its own type parameter, into one value that cannot change after
 * construction. There are no getters, so callers read the public final fields directly. The
 * constructor accepts anything, null included, so a consumer must check each field it relies on.
 */
package com.velrivel.android.consumer.api.response;

/**
 * Holds nine results, one per zipped request, in the order the requests were given.
 *
 * @param <T1> type of result 1
 * @param <T2> type of result 2
 * @param <T3> type of result 3
 * @param <T4> type of result 4
 * @param <T5> type of result 5
 * @param <T6> type of result 6
 * @param <T7> type of result 7
 * @param <T8> type of result 8
 * @param <T9> type of result 9
 */
public class NineResponse<T1, T2, T3, T4, T5, T6, T7, T8, T9> {

    /**
     * The results are fixed at construction; objectN is the result of the Nth request.
     */
    public final T1 object1;
    public final T2 object2;
    public final T3 object3;
    public final T4 object4;
    public final T5 object5;
    public final T6 object6;
    public final T7 object7;
    public final T8 object8;
    public final T9 object9;

    /**
     * Argument N lands in objectN with no reordering, copying or validation, so the order of the
     * call is the order the fields are read back.
     */
    public NineResponse(T1 object1, T2 object2, T3 object3, T4 object4, T5 object5, T6 object6, T7 object7, T8 object8, T9 object9) {
        this.object1 = object1;
        this.object2 = object2;
        this.object3 = object3;
        this.object4 = object4;
        this.object5 = object5;
        this.object6 = object6;
        this.object7 = object7;
        this.object8 = object8;
        this.object9 = object9;
    }

}
