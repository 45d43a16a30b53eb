// Stand-in for an R8-renamed internal of Guava that no served package has: only the members that
// the app's com.google.* dispatch classes call. It shadows Guava's class of this name, which nothing
// in the app or its host uses.
package com.google.common.util.concurrent;

import java.util.concurrent.locks.ReentrantLock;

public final class Striped {
    // A new unfair lock.
    public static Object b() {
        return new ReentrantLock(false);
    }

    public static class PaddedLock extends ReentrantLock {
        public PaddedLock() {
            super(false);
        }
    }
}
