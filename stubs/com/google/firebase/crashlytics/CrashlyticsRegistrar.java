// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.crashlytics;

import com.google.firebase.components.ComponentContainer;
import java.util.Arrays;

// Plain stand-in: each member answers a list of its own name and its arguments.
public class CrashlyticsRegistrar {
    public static Object a(CrashlyticsRegistrar registrar, ComponentContainer container) {
        return Arrays.asList("CrashlyticsRegistrar.a", registrar, container);
    }
}
