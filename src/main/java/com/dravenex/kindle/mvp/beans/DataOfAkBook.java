/*
 * A book with its chapters grouped into volumes, plus isBookNative.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class DataOfAkBook {
    public AksBaseBook novel;
    public List<List<AkBookCharIt>> volumes;
    public boolean isBookNative;
}
