// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.heartbeatinfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import java.util.Arrays;

// Plain stand-in: each member answers a list of its own name and its arguments.
public class DefaultHeartBeatController {
    public static Object a(DefaultHeartBeatController controller) {
        return Arrays.asList("DefaultHeartBeatController.a", controller);
    }

    public static Object d(Qualified qualified, ComponentContainer container) {
        return Arrays.asList("DefaultHeartBeatController.d", qualified, container);
    }
}
