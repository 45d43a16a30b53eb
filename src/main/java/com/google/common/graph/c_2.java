package com.google.common.graph;

import com.google.common.base.Function;

// Dispatches to one of several functions, selected by the kind given at construction.
public final class c_2 implements Function {
    public final int c;
    public final Object d;

    public c_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        // Any kind other than 0 or 1 takes the last branch, which casts d to AbstractBaseGraph$2
        // and throws ClassCastException otherwise.
        switch (this.c) {
            case 0:
                return DirectedGraphConnections.b(this.d, input);
            case 1:
                return UndirectedGraphConnections.a(this.d, input);
            default:
                return AbstractBaseGraph$2.c((AbstractBaseGraph$2) this.d, input);
        }
    }
}
