/*
 * Serializable wrapper that holds a list of SuchInfo in data.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;
import java.util.List;

public class GenSuch implements Serializable {
    public List<SuchInfo> data;
}
