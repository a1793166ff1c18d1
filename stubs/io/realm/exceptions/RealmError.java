/*
 * Stand-in for Realm's unrecoverable-error type (see Realm.java).
 */
package io.realm.exceptions;

public class RealmError extends Error {
    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
