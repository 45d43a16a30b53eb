/*
 * Adapts three graph helpers to a single Guava Function. On each apply, the int chosen at
 * construction picks which static method receives the stored target and the input.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Dispatches to one of several functions, selected by the kind given at construction.
public final class b_2 implements Function {
    public final int c;
    public final Object d;

    public b_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.c) {
            case 0:
                return AbstractBaseGraph$2.d((AbstractBaseGraph$2) this.d, input);
            case 1:
                // Only this branch casts the input, so the input must be a NodeConnection here.
                return DirectedGraphConnections.a(this.d, (DirectedGraphConnections.NodeConnection) input);
            default:
                return ImmutableNetwork.b((Network) this.d, input);
        }
    }
}
