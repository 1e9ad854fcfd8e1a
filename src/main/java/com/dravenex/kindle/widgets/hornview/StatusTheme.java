/*
 * Defines four plain enum constants that carry no fields or methods.
 */
package com.dravenex.kindle.widgets.hornview;

public enum StatusTheme {
    ONLY_STATUS,
    /*状态栏和导航栏一起*/
    BOTH_BAR_NAV,
    STATUS_BAR,
    ONLY_NAV
}
