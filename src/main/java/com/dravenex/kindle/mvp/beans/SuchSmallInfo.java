/*
 * Serializable pair of strings: akCategoryDet and akCategoryNa.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;

public class SuchSmallInfo implements Serializable {
    public String akCategoryDet;
    public String akCategoryNa;
}
