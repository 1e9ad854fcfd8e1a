/*
 * Serializable wrapper that holds a list of UrbanBook entries in data.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;
import java.util.List;

public class XunPop implements Serializable {
    public List<UrbanBook> data;
}
