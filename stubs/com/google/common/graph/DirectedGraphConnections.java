// Stand-in for an R8-renamed internal of Guava that no served package has: only the members that
// the app's com.google.* dispatch classes call. It shadows Guava's class of this name, which nothing
// in the app or its host uses.
package com.google.common.graph;

import java.util.Arrays;

// Plain stand-in: each member answers a list of its own name and its arguments.
public class DirectedGraphConnections {
    public static class NodeConnection {
    }

    public static Object a(Object target, NodeConnection connection) {
        return Arrays.asList("DirectedGraphConnections.a", target, connection);
    }

    public static Object b(Object target, Object input) {
        return Arrays.asList("DirectedGraphConnections.b", target, input);
    }

    public static Object c(Object target, Object input) {
        return Arrays.asList("DirectedGraphConnections.c", target, input);
    }
}
