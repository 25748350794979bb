/*
 * Bundles a public key, an addToVault string, a Card and a DeveloperApplication; note the
 * constructor takes the two strings before the two objects.
 */
package com.velrivel.android.consumer.model.securenet;

public class SecurenetParams {

    final Card card;
    final DeveloperApplication developerApplication;
    final String publicKey;
    final String addToVault;

    public SecurenetParams(String publicKey, String addToVault, Card card, DeveloperApplication developerApplication) {
        this.publicKey = publicKey;
        this.addToVault = addToVault;
        this.card = card;
        this.developerApplication = developerApplication;
    }
}
