/*
 * Bridges FileDownloader callbacks for one CloudDetail download to a LetterDown.Listener. Progress
 * becomes a downBegin percentage, completion with an existing file becomes downFinish, and an
 * error or non-positive total becomes downStop. Paused and warn callbacks do nothing. The listener
 * may be null, in which case only logging and cleanup happen.
 */
package app.tts;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.AkPrint;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterDown;
import com.aksglobal.schoolkind.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import app.kindle.reader.StoragePaths;

import java.io.File;

public final class FontDownloadListener extends FileDownloadListener {

    public final CloudDetail detail;
    public final LetterDown.Listener listener;

    public FontDownloadListener(CloudDetail detail, LetterDown.Listener listener) {
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public final void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        AkPrint.e("SayDat", "download font pending " + soFarBytes);
    }

    @Override
    public final void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        // Integer percentage, for example 512 of 2048 bytes gives 0.25 * 100 = 25. A zero total
        // makes this a meaningless value, which the check below handles.
        int progress = (int) ((soFarBytes / (float) totalBytes) * 100);


        // A zero or unknown total is treated as a failure. The download is paused, partial data at
        // desPath is removed and the listener gets a stop message.
        if (totalBytes <= 0) {

            task.pause();
            StoragePaths.deleteTree(detail.desPath);

            if (listener != null) {
                listener.downStop(DraveNex.getAppString(R.string.add_er));
                return;
            }

        }

        // Reached with a positive total, so the listener sees values from 0 to 100.
        if (listener != null)
            listener.downBegin(progress);
    }

    @Override
    public final void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public final void completed(BaseDownloadTask task) {

        AkPrint.d("SayDat", "downlaod font success");

        // If the file is missing at desPath, the listener gets neither downFinish nor downStop.
        File f = new File(detail.desPath);

        if (!f.exists())
            return;

        // Exceptions from the listener are swallowed so they do not propagate into the download
        // library's callback.
        try {
            if (listener != null)
                listener.downFinish();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void error(BaseDownloadTask task, Throwable e) {

        // The throwable's message may be null and is passed on as is.
        if (listener != null)
            listener.downStop(e.getMessage());
        AkPrint.e("SayDat", "download font error " + e.getMessage());
    }

    @Override
    public final void warn(BaseDownloadTask task) {
    }
}
