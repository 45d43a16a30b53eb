package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

// Supplies either a new padded lock or the result of Striped.b(), depending on the kind.
public final class m_2 implements Supplier {
    /**
     * Shared instances for the two kinds. Kind 0 builds a new PaddedLock on every get.
     */
    public static final m_2 d = new m_2(0);
    public static final m_2 f = new m_2(1);
    public final int c;

    public m_2(int kind) {
        this.c = kind;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.c) {
            case 0:
                return new Striped.PaddedLock();
            default:
                return Striped.b();
        }
    }
}
