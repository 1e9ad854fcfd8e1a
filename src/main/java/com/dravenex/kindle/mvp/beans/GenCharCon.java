/*
 * Wraps one AkBookCharCon in its data field.
 */
package com.dravenex.kindle.mvp.beans;

public class GenCharCon {
    public AkBookCharCon data;
}
