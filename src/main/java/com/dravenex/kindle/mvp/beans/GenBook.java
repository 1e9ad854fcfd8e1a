/*
 * Serializable wrapper that holds a list of AksBaseBook in data.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;
import java.util.List;

public class GenBook implements Serializable {
    public List<AksBaseBook> data;
}
