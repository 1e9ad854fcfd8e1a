/*
 * Hands a node to a ValueGraph's predecessors_2 or successors_2 method and returns the resulting
 * Iterable unchanged.
 */
package com.google.common.graph;

public final class n_2<N, V> {
    public static Iterable a(ValueGraph valueGraph, Object obj) {
        return valueGraph.predecessors_2(obj);
    }

    public static Iterable b(ValueGraph valueGraph, Object obj) {
        return valueGraph.successors_2(obj);
    }
}
