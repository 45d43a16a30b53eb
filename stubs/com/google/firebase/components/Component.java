// Stand-in for an internal of the Firebase SDK (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.firebase.components;

import java.util.Arrays;

// Plain stand-in: each member answers a list of its own name and its arguments.
public class Component {
    public static Object a(Object target, ComponentContainer container) {
        return Arrays.asList("Component.a", target, container);
    }

    public static Object b(Object target, ComponentContainer container) {
        return Arrays.asList("Component.b", target, container);
    }

    public static Object c(Object target, ComponentContainer container) {
        return Arrays.asList("Component.c", target, container);
    }

    public static Object e(Object target, ComponentContainer container) {
        return Arrays.asList("Component.e", target, container);
    }
}
