/*
 * Carries five results together as one immutable value. Each public final field keeps exactly what
 * the constructor got, null included, at the position given by its type parameter.
 */
package com.velrivel.android.consumer.api.response;

/**
 * Holds five results, one per zipped request, in the order the requests were given.
 *
 * @param <T1> type of result 1
 * @param <T2> type of result 2
 * @param <T3> type of result 3
 * @param <T4> type of result 4
 * @param <T5> type of result 5
 */
public class FiveResponse<T1, T2, T3, T4, T5> {

    /**
     * The results are fixed at construction; objectN is the result of the Nth request.
     */
    public final T1 object1;
    public final T2 object2;
    public final T3 object3;
    public final T4 object4;
    public final T5 object5;

    /**
     * Assigns the arguments in order, one to one, with no copying or checks.
     */
    public FiveResponse(T1 object1, T2 object2, T3 object3, T4 object4, T5 object5) {
        this.object1 = object1;
        this.object2 = object2;
        this.object3 = object3;
        this.object4 = object4;
        this.object5 = object5;
    }

}
