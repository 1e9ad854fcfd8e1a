/*
 * Serializable wrapper that holds a list of SuchBook in data.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;
import java.util.List;

public class GenBooks implements Serializable {
    public List<SuchBook> data;
}
