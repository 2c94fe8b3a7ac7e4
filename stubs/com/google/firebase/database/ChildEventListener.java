package com.google.firebase.database;

/*
 * Stand-in for the Firebase Realtime Database client (not the real library; see FirebaseDatabase).
 * The tree never changes at run time, so only onChildAdded is ever called.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
