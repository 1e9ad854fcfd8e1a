/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravenex.kindle.mylabor.bus;

public class AkSelfUp {
}
