/*
 * Serializable wrapper that holds a list of plain strings in data.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;
import java.util.List;

public class XunSug implements Serializable {
    public List<String> data;
}
