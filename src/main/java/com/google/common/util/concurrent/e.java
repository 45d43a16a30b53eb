/*
 * Wraps one of two two-argument calls as a Callable. The int fixed at construction selects the
 * branch, and the two stored objects are cast and passed on when call runs.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.List;
import java.util.concurrent.Callable;

// Dispatches to one of several callables, selected by the kind given at construction.
public final class e implements Callable {
    public final int a;
    public final Object b;
    public final Object c;

    public e(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.a) {
            case 0:
                return Callables.a((Supplier) this.b, (Callable) this.c);
            // Every kind other than 0 takes this branch, so both stored objects must then match
            // its casts.
            default:
                return UserMetadata.b((UserMetadata) this.b, (List) this.c);
        }
    }
}
