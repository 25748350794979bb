/*
 * Callback contract whose single method, searchClear, takes no arguments and returns nothing.
 */
package com.velrivel.android.consumer.helper.interfaces;

public interface FragmentCommunication {
    void searchClear();
}
