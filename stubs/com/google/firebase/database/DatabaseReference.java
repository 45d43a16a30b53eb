// Stand-in for the Firebase Realtime Database SDK (not served): a path into the JSON tree of the
// file that FirebaseDatabase names; a read is delivered on the main thread, as the real one is.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(childPath);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
            JsonElement node;
            try (Reader reader = new FileReader(String.valueOf(file))) {
                node = JsonParser.parseReader(reader);
            } catch (IOException | JsonParseException e) {
                listener.onCancelled(new DatabaseError("Cannot read database " + file + ": " + e.getMessage()));
                return;
            }
            for (String key : path) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            }
            listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), node));
        });
    }

    // The real SDK returns a handle for writes to run on disconnect; none are made here.
    public void onDisconnect() {
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
