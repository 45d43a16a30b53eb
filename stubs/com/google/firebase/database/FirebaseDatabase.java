// Stand-in for the Firebase Realtime Database SDK (not served): a small working replacement that
// reads the whole database as a JSON tree from the file named by the system property
// "firebase.database.file".
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }
}
