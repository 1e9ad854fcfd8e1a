/*
 * Plain holder for an error list, an error flag and CateDatas.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class AkBaseBookTree {

    public List<String> errors;
    public boolean hasError;
    public CateDatas data;
}
