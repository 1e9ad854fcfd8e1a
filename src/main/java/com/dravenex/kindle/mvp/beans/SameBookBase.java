/*
 * Wraps one GenSameBook, the author and novel lists, in data.
 */
package com.dravenex.kindle.mvp.beans;

/**
精确相似 和相同作者
 *
 */

public class SameBookBase {
    public GenSameBook data;
}
