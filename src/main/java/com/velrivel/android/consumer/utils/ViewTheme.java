/*
 * Has a single method with no arguments, so each screen reads the current colours itself inside
 * prepareViewTheme.
 */
package com.velrivel.android.consumer.utils;

/**
 * Screens that colour their views from the store theme (Theme's colours) implement this and call
 * it once their views exist, and again whenever the theme changes.
 */
public interface ViewTheme {

    void prepareViewTheme();
}
