/*
 * Groups a TopBangs list with three UrbanBook lists: top, liked, and general.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class UrbanSmallInfo {
    public List<TopBangs> akUbronBangs;
    public List<UrbanBook> akUbronBkTop;
    public List<UrbanBook> akUbronBookLike;
    public List<UrbanBook> akUbronBook;
}
