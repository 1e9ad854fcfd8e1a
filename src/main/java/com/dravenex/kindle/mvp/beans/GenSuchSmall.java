/*
 * Two Serializable lists of SuchSmall groups: akCategoryCont and akCategoryG.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;
import java.util.List;

public class GenSuchSmall implements Serializable {
    public List<SuchSmall> akCategoryCont;
    public List<SuchSmall> akCategoryG;
}
