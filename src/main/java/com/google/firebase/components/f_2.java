/*
 * Packs one of two two-argument actions into a Runnable. Kind 0 hands an OptionalProvider and a
 * Provider to ComponentRuntime, and any other kind hands a map entry and an event to EventBus.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

// Dispatches to one of several tasks, selected by the kind given at construction.
public final class f_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object f;

    public f_2(Object first, Object second, int kind) {
        this.c = kind;
        this.d = first;
        // Both objects are held untyped until run casts them for the chosen branch.
        this.f = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            case 0:
                ComponentRuntime.d((OptionalProvider) this.d, (Provider) this.f);
                return;
            default:
                EventBus.a((Map.Entry) this.d, (Event) this.f);
                return;
        }
    }
}
