/*
 * Chooses a BitmapFactory inSampleSize from bounds already decoded into sourceOptions, so a large
 * image loads at roughly the target size instead of full resolution.
 */
package app.kindle.reader;

import android.graphics.BitmapFactory;

public final class BitmapSampler {

    /**
     * 计算合适的采样率大小
     */
    public static int computeSampleSize(int width, int height,
                                 BitmapFactory.Options sourceOptions) {
        int sourceWidth = sourceOptions.outWidth;
        int sourceHeight = sourceOptions.outHeight;

        if (sourceWidth <= width && sourceHeight <= height)
            return 1;

        // Each ratio is rounded, and the smaller one is used. For example, a 3000x2000 image for
        // 1080x1920 gives round(2.78)=3 and round(1.04)=1, so the result is 1.
        final int widthReduceRatio = Math.round((float) sourceWidth
                / width);
        final int heightReduceRatio = Math.round((float) sourceHeight
                / height);

        return Math.min(widthReduceRatio, heightReduceRatio);
    }
}
