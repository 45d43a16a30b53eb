// Stand-in for an R8-renamed internal of Guava that no served package has: only the members that
// the app's com.google.* dispatch classes call. It shadows Guava's class of this name, which nothing
// in the app or its host uses.
package com.google.common.graph;

import java.util.Arrays;

// Plain stand-in: each member answers a list of its own name and its arguments.
public class UndirectedGraphConnections {
    public static Object a(Object target, Object input) {
        return Arrays.asList("UndirectedGraphConnections.a", target, input);
    }
}
