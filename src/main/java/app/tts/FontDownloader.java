/*
 * Starts a FileDownloader download of a CloudDetail resource to its desPath, or reattaches to one
 * already running, reporting through a FontDownloadListener. All work is static; the singleton
 * instance carries no state.
 */
package app.tts;

import android.text.TextUtils;

import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.NetCheck;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterDown;
import com.aksglobal.schoolkind.R;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import app.kindle.reader.StoragePaths;

public final class FontDownloader {

    public static volatile FontDownloader instance;

    public static FontDownloader getInstance() {
        if (instance == null) {
            synchronized (FontDownloader.class) {
                if (instance == null) {
                    instance = new FontDownloader();
                }
            }
        }

        return instance;
    }

    // 0 when a download of this resource is already running, -1 otherwise
    public static int getDownloadStatus(CloudDetail detail) {
        // A null detail or an empty akCloudRes both count as not running.
        if (detail == null)
            return -1;

        if (!TextUtils.isEmpty(detail.akCloudRes))
            if (FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(detail.id, detail.desPath))) {
                return 0;
            }

        return -1;
    }

    public static void startDownload(LetterDown.Listener listener, CloudDetail detail) {

        // The download service is bound on demand before any task is created or looked up.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }

        StoragePaths.ensureDir(VoiceModelFiles.dirPath);
        // The id is derived from URL and path, so the same pair always maps to the same task. This
        // is what lets getDownloadStatus and replaceListener find a running download.
        detail.id = FileDownloadUtils.generateId(detail.akCloudRes, detail.desPath);

        // With no network, the listener gets an empty stop message and a snackbar is shown. The
        // listener must be non-null here.
        if (!NetCheck.checkNet()) {

            listener.downStop("");
            AkSnak.snak(R.string.add_er);
            return;
        }

        FontDownloadListener downloadListener = new FontDownloadListener(detail, listener);

        try {
            if (getDownloadStatus(detail) == -1) {

                // A new task reports progress up to 100 times over the download.
                FileDownloader.getImpl().create(detail.akCloudRes).setPath(detail.desPath).setCallbackProgressTimes(100).setListener(downloadListener).start();
            } else if (getDownloadStatus(detail) == 0) {

                // A download that is already running keeps going, but its events now go to the new
                // listener instead of the old one.
                FileDownloader.getImpl().replaceListener(detail.id, downloadListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
