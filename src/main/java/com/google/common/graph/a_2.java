package com.google.common.graph;

import com.google.common.base.Function;

// Dispatches to one of several functions, selected by the kind given at construction.
public final class a_2 implements Function {
    public final int c;
    public final Object d;

    public a_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        // Any kind other than 0 or 1 takes the ImmutableNetwork branch, so d must then be a
        // Network or the cast fails.
        switch (this.c) {
            case 0:
                return AbstractBaseGraph$2.a((AbstractBaseGraph$2) this.d, input);
            case 1:
                return DirectedGraphConnections.c(this.d, input);
            default:
                return ImmutableNetwork.c((Network) this.d, input);
        }
    }
}
