/*
 * Holds UrbanBook entries in data, the same shape as GenUrban.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

/*
 * 都市排行列表
 */
public class GenRank {
    public List<UrbanBook> data;

}
