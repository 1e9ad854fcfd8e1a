/*
 * Sets the akReadConfig seek bar to a progress value captured at construction, which lets the
 * update be posted to run later.
 */
package com.dravenex.kindle.ui.bookcontain;

public final class SeekProgressUpdater implements Runnable {
    public final AkBookActivity activity;

    public final int progress;

    public SeekProgressUpdater(AkBookActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        activity.akReadConfig.getSeekBar().setProgress(progress);
    }
}
