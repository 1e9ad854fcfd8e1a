/*
 * Pairs an int code with one AkSeeBook in data; Serializable.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;

public class GenBookAk implements Serializable {
    public int code;
    public AkSeeBook data;
}
