/*
 * Installs, as the JUnit run starts, a default uncaught-exception handler that prints the stack
 * trace, so code that wraps or calls the default handler finds one.
 */
package com.velrivel.android.consumer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * What a device's runtime has before any app starts and a JVM lacks: a default handler for uncaught exceptions.
 * Crashlytics wraps the default handler it finds when the application starts and calls it for each crash.
 */
public class DeviceRuntime extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
    }
}
