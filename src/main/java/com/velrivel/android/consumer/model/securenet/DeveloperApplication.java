/*
 * Pairs an integer developer id with a version string, both fixed at construction.
 */
package com.velrivel.android.consumer.model.securenet;

public class DeveloperApplication {

    final int developerId;
    final String version;

    public DeveloperApplication(int developerId, String version) {
        this.developerId = developerId;
        this.version = version;
    }
}
