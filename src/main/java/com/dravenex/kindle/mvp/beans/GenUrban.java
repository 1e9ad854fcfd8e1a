/*
 * Holds UrbanBook entries in data, the same shape as GenRank.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

/*
 * 都市列表
 */

public class GenUrban {
    public List<UrbanBook> data;
}
