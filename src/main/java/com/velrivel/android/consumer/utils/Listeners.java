/*
 * Holds callback interfaces that a fragment uses to reach its host; the host implements
 * changeFragment and decides what each integer code shows.
 */
package com.velrivel.android.consumer.utils;

/**
 * Callback interfaces shared between fragments and their hosts.
 */
public class Listeners {

    /**
     * Lets a child screen ask its host to switch what it shows; 1 asks for the list screen.
     */
    public interface OnFragmentInteractionListener {
        void changeFragment(int fragment);
    }
}
