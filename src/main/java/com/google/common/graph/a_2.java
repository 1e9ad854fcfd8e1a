/*
 * Adapts two graph helper calls to Guava's Function interface: the constructor stores a target and
 * a selector, and apply forwards the input, together with that target, to the helper the selector
 * picks.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class a_2 implements Function {
    public final int a;
    public final Object b;

    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    // Field a selects which graph helper handles the input.
    @Override
    public final Object apply(Object obj) {
        int i = this.a;
        Object target = this.b;
        switch (i) {
            case 0:
                AbstractBaseGraph$2 abstractBaseGraph$2 = (AbstractBaseGraph$2) target;
                return AbstractBaseGraph$2.a(abstractBaseGraph$2, obj);
            default:
                return UndirectedGraphConnections.a(target, obj);
        }
    }
}
