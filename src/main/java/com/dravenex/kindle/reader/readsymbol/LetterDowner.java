/*
 * Wraps a list of font package entries in one object.
 */
package com.dravenex.kindle.reader.readsymbol;

import java.util.List;

public class LetterDowner {
    public List<CloudDetail> akCloudRoot;
}
