/*
 * One page of AksBaseBook items with position, limit and next fields, plus a separate tab_ set of
 * limit, start and next.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

/**
 * 分类 别包
 */

public class CateDatas {
    public int current;
    public List<AksBaseBook> items;
    public int limit;
    public int before;
    public int last;
    public String next;
    public int tab_limit;
    public int tab_start;
    public String tab_next;
}
