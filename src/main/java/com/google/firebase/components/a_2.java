/*
 * Lets one ComponentFactory class stand for three factory functions. When create is called, the
 * stored kind picks which static helper gets the stored object and the ComponentContainer.
 */
package com.google.firebase.components;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

// Dispatches to one of several component factories, selected by the kind given at construction.
public final class a_2 implements ComponentFactory {
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.a) {
            case 0:
                return Component.c(this.b, componentContainer);
            case 1:
                return Component.b(this.b, componentContainer);
            // Any kind other than 0 or 1 lands here, and it needs a CrashlyticsRegistrar target.
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.b, componentContainer);
        }
    }
}
