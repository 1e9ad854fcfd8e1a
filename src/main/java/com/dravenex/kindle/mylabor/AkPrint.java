/*
 * Debug and error log hooks taking a tag and text; both bodies are empty, so calls produce no
 * output.
 */
package com.dravenex.kindle.mylabor;

public class AkPrint {
  private static final boolean DEBUG = false;

  public static void d(String logTag, String text) {
  }

  public static void e(String logTag, String text) {
  }


}
