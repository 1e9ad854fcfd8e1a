package text;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a chapter: its lines of text, the first startIndex of them being title lines. A
 * line that ends a paragraph ends with "\n".
 */
public final class TextBlock {
    /** The page's position in its chapter. */
    public final int pageIndex;
    public final List<String> texts = new ArrayList<>();
    /** The character boxes of each line, parallel to texts. */
    public final List<Line> lines = new ArrayList<>();
    /** Number of title lines at the top of the page. */
    public int startIndex;
    /** Characters on this page, the newlines included. */
    public int chars;

    public TextBlock(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to lineCount() - 1.
     */
    public String textAt(int i) {
        return texts.get(i);
    }

    public int lineCount() {
        return texts.size();
    }

    /** Appends a line, measuring each of its characters with the paint it is drawn with. */
    public void add(String text, Paint paint) {
        // One width per UTF-16 unit: a surrogate pair gets two WordBoxes and counts 2 in chars. An
        // empty line adds an empty Line.
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        Line line = new Line();
        for (float w : widths) line.words.add(new WordBox(w));
        texts.add(text);
        lines.add(line);
        chars += text.length();
    }

    public static final class Line {
        public final List<WordBox> words = new ArrayList<>();
    }
}
