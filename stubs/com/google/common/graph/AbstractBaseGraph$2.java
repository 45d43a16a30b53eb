// Stand-in for an R8-renamed internal of Guava that no served package has: only the members that
// the app's com.google.* dispatch classes call. It shadows Guava's class of this name, which nothing
// in the app or its host uses.
package com.google.common.graph;

import java.util.Arrays;

// Plain stand-in: each member answers a list of its own name and its arguments.
public class AbstractBaseGraph$2 {
    public static Object a(AbstractBaseGraph$2 graph, Object input) {
        return Arrays.asList("AbstractBaseGraph$2.a", graph, input);
    }

    public static Object c(AbstractBaseGraph$2 graph, Object input) {
        return Arrays.asList("AbstractBaseGraph$2.c", graph, input);
    }

    public static Object d(AbstractBaseGraph$2 graph, Object input) {
        return Arrays.asList("AbstractBaseGraph$2.d", graph, input);
    }
}
