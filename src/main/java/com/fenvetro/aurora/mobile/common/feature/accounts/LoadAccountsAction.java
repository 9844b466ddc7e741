/*
 * Declares the single load-accounts action, a stateless singleton used through
 * LoadAccounts.INSTANCE.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts;

public interface LoadAccountsAction {

    public static final class LoadAccounts implements LoadAccountsAction {
        public static final LoadAccounts INSTANCE = new LoadAccounts();

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof LoadAccounts);
        }

        @Override
        public int hashCode() {
            // Every LoadAccounts equals every other, so one fixed hash keeps the equals contract.
            return 1556622956;
        }

        @Override
        public String toString() {
            return "LoadAccounts";
        }
    }
}
