// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.Arrays;
import java.util.List;

// Plain stand-in: each member answers a list of its own name and its arguments.
public class UserMetadata {
    public static Object b(UserMetadata metadata, List list) {
        return Arrays.asList("UserMetadata.b", metadata, list);
    }
}
