// Stand-in for Firebase Realtime Database's DatabaseError: why a read failed.
package com.google.firebase.database;

/**
 * Unlike Firebase's DatabaseError, this stub exposes no getMessage, getCode or toException.
 */
public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(String.valueOf(e.getMessage()));
    }
}
