/*
 * Singleton that downloads font packages with the FileDownloader library to the path held in a
 * CloudDetail. start binds the download service if needed, derives the task id from the address
 * and path, and stops early without network. It then either creates a new task or, when a task
 * with that id is already in progress, attaches a fresh listener to it. The inner
 * FileDownloadListener turns progress, errors and completion into the three Listener callbacks.
 */
package com.dravenex.kindle.reader.readsymbol;

import android.text.TextUtils;

import app.kindle.reader.StoragePaths;
import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.AkPrint;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.NetCheck;
import com.aksglobal.schoolkind.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

public class LetterDown {
    public static final String LETTER_BASE =
            "LetterDown";
    /**
     * Folder under the engines directory, ending in a separator, that start creates before each
     * download.
     */
    public static final String LETTER_PATH = StoragePaths.ENGINES_SUB_DIR +
            File.separator +
            LETTER_BASE +
            File.separator;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile LetterDown letterDown;

    private LetterDown() {
    }

    public static LetterDown getInstance() {
        if (letterDown == null) {
            synchronized (LetterDown.class) {
                if (letterDown == null) {
                    letterDown = new LetterDown();
                }
            }
        }
        return letterDown;
    }

    private static final String TAG = "LetterDown";

    /**
     * 检测字库是否可以下载
     */
    public int getLetterState(CloudDetail cloudDetail) {
        // Returns 0 only when FileDownloader reports progress for this id and path; a null detail,
        // an empty address or any other status gives -1.
        if (cloudDetail != null) {
            if (!TextUtils.isEmpty(cloudDetail.akCloudRes)) {
                if (FileDownloader.getImpl().getStatus(cloudDetail.id, cloudDetail.desPath)
                        ==
                        FileDownloadStatus.progress) {
                    return 0;
                }
            }
        }
        return -1;
    }


    /**
     * 开始下载
     */
    public long start(final Listener listener,
                      final CloudDetail cloudDetail) {
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
        StoragePaths.ensureDir(LETTER_PATH);
        // The id is computed from the address and path, so the same pair maps to the same task.
        cloudDetail.id = FileDownloadUtils.generateId(
                cloudDetail.akCloudRes,
                cloudDetail.desPath);
        // Without network the listener gets downStop with an empty message and start returns -1.
        if (!NetCheck.checkNet()) {
            if (listener != null) {
                listener.downStop("");
            }
            AkSnak.snak(R.string.add_er);
            return -1;
        }
        FileDownloadListener downloadResultListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Example: 512 of 2048 bytes gives 25. The division runs before the size check,
                // and float division by zero does not throw; a total of zero or less deletes the
                // destination and stops.
                int percentDone = (int) (((float) soFarBytes / totalBytes) * 100);
                if (totalBytes <= 0) {
                    StoragePaths.deleteTree(cloudDetail.desPath);
                    if (listener != null) {
                        listener.downStop(DraveNex.getAppString(R.string.add_er));
                    }
                    return;
                }
                if (listener != null) {
                    listener.downBegin(percentDone);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (listener != null) {
                    listener.downStop(e.getMessage());
                }
                AkPrint.e(TAG, "download font error " + e.getMessage());
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                AkPrint.d(TAG, "downlaod font success");
                File downloadedFile = new File(cloudDetail.desPath);
                // Completion is reported only if the file exists at desPath, and any exception
                // thrown by downFinish is swallowed.
                if (!downloadedFile.exists()) {
                    return;
                }
                try {
                    if (listener != null) {
                        listener.downFinish();
                    }
                } catch (Exception ignored) {
                }
            }
        };
        try {
            // Returns 0 when a new task was started; -1 when a running task got the new listener,
            // when there was no network, or on any exception.
            if (getLetterState(cloudDetail) == -1) {
                // The task writes to desPath and reports progress up to 100 times.
                BaseDownloadTask task = FileDownloader.getImpl().create(cloudDetail.akCloudRes)
                        .setPath(cloudDetail.desPath)
                        .setCallbackProgressTimes(100)
                        .setListener(downloadResultListener);
                task.start();
                return 0;
            } else if (getLetterState(cloudDetail) == 0) {
                FileDownloader.getImpl().replaceListener(cloudDetail.id, downloadResultListener);
                return -1;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public interface Listener {
        void downBegin(int progressPercent);

        void downFinish();

        void downStop(String result);
    }
}
