/*
 * Four int view counters: day, week, month and total.
 */
package com.dravenex.kindle.mvp.beans;

public class UserSee {
    public int day;
    public int month;
    public int total;
    public int week;
}
