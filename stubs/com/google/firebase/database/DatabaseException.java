package com.google.firebase.database;

/* Stand-in for the Firebase Realtime Database client (not the real library; see FirebaseDatabase). */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
