/*
 * Three strings, slug, text and types, all set by the single constructor; the fields stay public
 * and mutable.
 */
package com.dravenex.kindle.mvp.beans;

public class ValuesOfCategory {
    public String slug;
    public String text;
    public String types;

    public ValuesOfCategory(String slug, String text, String types) {
        this.slug = slug;
        this.text = text;
        this.types = types;
    }
}
