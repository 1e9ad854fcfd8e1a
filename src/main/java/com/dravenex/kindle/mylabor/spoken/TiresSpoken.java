package com.dravenex.kindle.mylabor.spoken;

import java.util.HashMap;
import java.util.Map;

public class TiresSpoken<T> {

    private T value;

    /**
     * Depth from the root, so a marked node's position equals its key's length.
     */
    private int position = 0;

    private char key;

    private boolean entryEnd;

    private Map<Character,TiresSpoken<T>> speechTireListMap;

    public TiresSpoken(char key) {
        this.key = key;
        speechTireListMap = new HashMap<>();
    }

    /**
     * Replaces any existing child for the same character, so callers check child() first.
     */
    public TiresSpoken<T> addChild(char char0){
        TiresSpoken<T> child = new TiresSpoken<>(char0);
        child.position = position+1;
        speechTireListMap.put(char0,child);
        return child;
    }

    public TiresSpoken<T> child(char char0){
        return speechTireListMap.get(char0);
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

    /**
     * Renders as the key alone, or as key:value when a value is set.
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(String.valueOf(key));
        if(value != null){
            buffer.append(":").append(value);
        }
        return buffer.toString();
    }
}
