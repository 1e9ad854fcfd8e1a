/*
 * Holds one list of UrbanBook entries in akUbronBangs1.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class TopBangs {
    public List<UrbanBook> akUbronBangs1;
}
