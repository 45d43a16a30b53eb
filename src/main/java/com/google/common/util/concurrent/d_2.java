package com.google.common.util.concurrent;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

// Dispatches to one of several callables, selected by the kind given at construction.
public final class d_2 implements Callable {
    public final int a;
    public final Object b;

    public d_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Every kind except 0 calls the heartbeat controller, so b must then be a
        // DefaultHeartBeatController or the cast fails.
        switch (this.a) {
            case 0:
                return Callables.c(this.b);
            default:
                return DefaultHeartBeatController.a((DefaultHeartBeatController) this.b);
        }
    }
}
