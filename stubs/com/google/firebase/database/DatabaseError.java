package com.google.firebase.database;

/*
 * Stand-in for the Firebase Realtime Database client (not the real library; see FirebaseDatabase).
 * The tree is a local file, so no query is ever cancelled with an error.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
