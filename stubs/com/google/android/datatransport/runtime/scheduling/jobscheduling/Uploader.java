// Stand-in for an internal of the Android data transport runtime (not served): only the members
// that the app's com.google.* dispatch classes call.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Arrays;
import java.util.Map;

// Plain stand-in: each member answers a list of its own name and its arguments.
public class Uploader {
    public static Object c(Uploader uploader, Map map) {
        return Arrays.asList("Uploader.c", uploader, map);
    }
}
