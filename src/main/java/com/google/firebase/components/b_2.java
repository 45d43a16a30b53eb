/*
 * Lets one ComponentFactory class stand for three factory functions. create passes the stored
 * object and the container to the helper chosen by the kind set in the constructor.
 */
package com.google.firebase.components;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

// Dispatches to one of several component factories, selected by the kind given at construction.
public final class b_2 implements ComponentFactory {
    public final int a;
    public final Object b;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.a) {
            case 0:
                return Component.a(this.b, componentContainer);
            case 1:
                return Component.e(this.b, componentContainer);
            // Kinds other than 0 and 1 reach this branch, which needs a Qualified target.
            default:
                return DefaultHeartBeatController.d((Qualified) this.b, componentContainer);
        }
    }
}
