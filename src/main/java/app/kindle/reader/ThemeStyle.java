/*
 * Result of ReaderSettings.buildThemeStyle: a theme index with its resource ids.
 */
package app.kindle.reader;

public final class ThemeStyle {
    public boolean dark;
    public int colorRes;
    public int drawableRes;
    public int themeIndex;
}
