/*
 * Reports the transactions feature as on; isEnabled() always returns true.
 */
package com.brarelix.jalrovia.cards.transactions;

public abstract class TransactionsFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
