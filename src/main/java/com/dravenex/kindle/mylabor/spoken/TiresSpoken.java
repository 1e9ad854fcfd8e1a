/*
 * Represents one trie node: a key character, its children by character, and an entry-end flag with
 * the entry's value.
 */
package com.dravenex.kindle.mylabor.spoken;

import java.util.HashMap;
import java.util.Map;

public class TiresSpoken<T> {

    private T value;

    /**
     * Depth in the trie: the root is 0 and each addChild adds one, so at an entry end it equals
     * the entry's length.
     */
    private int position = 0;

    private char key;

    private boolean entryEnd;

    private Map<Character,TiresSpoken<T>> childNodes;

    public TiresSpoken(char key) {
        this.key = key;
        childNodes = new HashMap<>();
    }

    /**
     * Replaces any existing child with the same key; tireOn only calls it when that child is
     * missing.
     */
    public TiresSpoken<T> addChild(char childKey){
        TiresSpoken<T> child = new TiresSpoken<>(childKey);
        child.position = position+1;
        childNodes.put(childKey,child);
        return child;
    }

    public TiresSpoken<T> child(char childKey){
        return childNodes.get(childKey);
    }

    public char getKey() {
        return key;
    }

    public int getPosition() {
        return position;
    }

    public T getValue() {
        return value;
    }

    public boolean isEntryEnd() {
        return entryEnd;
    }

    public void setKey(char key) {
        this.key = key;
    }

    public void setEntryEnd(boolean entryEnd) {
        this.entryEnd = entryEnd;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints the key alone, or key:value when a value is set.
        StringBuilder buffer = new StringBuilder(String.valueOf(key));
        if(value != null){
            buffer.append(":").append(value);
        }
        return buffer.toString();
    }
}
