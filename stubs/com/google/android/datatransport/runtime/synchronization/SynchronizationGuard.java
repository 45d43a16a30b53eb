// Stand-in for an internal of the Android data transport runtime (not served): only the members that the app's
// com.google.* dispatch classes call.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
