/*
 * Serializable holder for a list of SuchSmallInfo entries in akCategoryMost.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;
import java.util.List;

public class SuchSmall implements Serializable {
    public List<SuchSmallInfo> akCategoryMost;
}
