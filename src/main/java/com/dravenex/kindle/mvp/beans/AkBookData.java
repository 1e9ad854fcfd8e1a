/*
 * Groups a named, typed list of AksBaseBook items with a view type.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class AkBookData {

    public String name;
    public String type;
    public int    viewtype;
    public List<AksBaseBook> items;

}
