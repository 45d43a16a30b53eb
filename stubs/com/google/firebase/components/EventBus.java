// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;
import java.util.concurrent.Executor;

public class EventBus {
    // Delivers the event to the entry's handler on the entry's executor.
    public static void a(Map.Entry entry, Event event) {
        ((Executor) entry.getValue()).execute(() -> ((EventHandler) entry.getKey()).handle(event));
    }
}
