package text;

import android.graphics.Point;

/**
 * One character of a laid-out line: its advance width, and the corners of the box it was last
 * drawn in, numbered by index in drawing order.
 */
public final class WordBox {
    public float width;
    public Point topLeft, topRight, bottomLeft, bottomRight;
    public int index;

    /**
     * Corners stay null and index 0 until the character is drawn.
     */
    public WordBox(float width) {
        this.width = width;
    }
}
