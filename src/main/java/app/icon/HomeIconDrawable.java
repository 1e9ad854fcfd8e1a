/*
 * Fills a downward-pointing arrow with the paint from the base class. The tip sits at the bottom
 * centre of the bounds and the shaft reaches the top edge. The path lives in fields and is reused
 * across draws.
 */
package app.icon;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import drawable.BasePaintDrawable;

public final class HomeIconDrawable extends BasePaintDrawable {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public final Path path = new Path();

    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        // The arrow path is only rebuilt when the bounds change.
        if (cachedWidth != w || cachedHeight != h) {
            // The stroke thickness is 30/225 of the width in integer math; for example, width 225
            // gives 30 and width 100 gives 13 (3000 / 225 truncated).
            int thickness = w * 30 / 225;

            path.reset();
            // 0.70710677 is sin 45°, so c is the thickness projected onto each axis of the 45°
            // arrow wings.
            float c = thickness * 0.70710677f;

            path.moveTo(w / 2f, h);
            path.lineTo(0f, h * 0.5f);
            path.lineTo(c, h * 0.5f - c);
            path.lineTo(w / 2f - thickness / 2f, h - thickness / 0.70710677f - thickness / 2f);
            path.lineTo(w / 2f - thickness / 2f, 0f);
            path.lineTo(w / 2f + thickness / 2f, 0f);
            path.lineTo(w / 2f + thickness / 2f, h - thickness / 0.70710677f - thickness / 2f);
            path.lineTo(w - c, h * 0.5f - c);
            path.lineTo(w, h * 0.5f);
            path.close();

            cachedWidth = w;
            cachedHeight = h;
        }

        canvas.drawPath(path, paint);
    }
}
