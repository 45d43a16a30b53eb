// Stand-in for an R8-renamed internal of Guava that no served package has: only the members that
// the app's com.google.* dispatch classes call. It shadows Guava's class of this name, which nothing
// in the app or its host uses.
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

import java.util.concurrent.Callable;

public final class Callables {
    // Answers the value it was given.
    public static Object c(Object value) {
        return value;
    }

    // Runs the callable with the current thread named by the supplier, then restores the name.
    public static Object a(Supplier nameSupplier, Callable callable) throws Exception {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(String.valueOf(nameSupplier.get()));
        try {
            return callable.call();
        } finally {
            thread.setName(oldName);
        }
    }
}
