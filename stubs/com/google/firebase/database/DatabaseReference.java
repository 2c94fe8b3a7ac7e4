package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Firebase Realtime Database client (not the real library; see FirebaseDatabase,
 * which reads the JSON tree from the file named by -Dfirebase.database.json). A path in the tree.
 */
public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null, null, 0);
    }

    /**
     * Keys are not validated, unlike Firebase, which throws DatabaseException for a path with . #
     * $ [ or ].
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(childPath);
    }

    /** The last key of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
