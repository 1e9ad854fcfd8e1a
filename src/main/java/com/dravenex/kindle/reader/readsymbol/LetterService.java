/*
 * Callers start work through the public serviceBegin, which sends an AK_LETTER_AP_TA start command
 * that onStartCommand routes to the private serviceBegin, where an AkLetter job is built whose
 * callbacks drive the queue. realLetterCloud files the job in letterJobs and starts it if nothing
 * reports isLetterSaved(). Failure or cancel removes the job, then after a one-second main-thread
 * delay openCloudOrFinish starts the next unsaved job or, with letterJobs empty, stops the
 * service. Each state change is announced by a broadcast named by the AK_LETTER_* strings, and
 * progress updates a foreground notification at most once per second. An AK_LETTER_CLEN broadcast,
 * also sent by the notification's button, stops the service, and onDestroy winds down every job
 * still queued.
 */
package com.dravenex.kindle.reader.readsymbol;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.AkSnak;
import com.aksglobal.schoolkind.R;

import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;

/**
 * Foreground service that queues CloudLetter jobs in letterJobs, keyed by an id that only grows,
 * and runs at most one unsaved job at a time on a single-thread scheduler.
 */
public class LetterService extends Service {

    /**
     * AK_LETTER_SIN, AK_LETTER_TA and AK_LETTER_LIN serve as intent extra keys, AK_LETTER_DONE as
     * the notification channel id, and the rest as intent actions.
     */
    public static final String AK_LETTER_SIN = "AK_LETTER_SIN";
    public static final String AK_LETTER_AP_TA = "AK_LETTER_AP_TA";
    public static final String AK_LETTER_TA = "AK_LETTER_TA";
    public static final String AK_LETTER_ONGO = "AK_LETTER_ONGO";
    public static final String AK_LETTER_ENDING = "AK_LETTER_ENDING";
    public static final String AK_LETTER_CLEN = "AK_LETTER_CLEN";
    public static final String AK_LETTER_RE_TA = "AK_LETTER_RE_TA";
    public static final String AK_LETTER_LIN = "AK_LETTER_LIN";
    public static final String AK_LETTER_DONE = "AK_LETTER_DONE";
    public static final String AK_LETTER_TA_IN = "AK_LETTER_TA_IN";
    /**
     * Used only to post the one-second delayed SwitchRunnable in openCloud(CloudLetter).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by each job's loadLetterId(); SparseArray keeps keys sorted, so forward scans reach
     * the smallest key first and reverse scans the largest.
     */
    private final SparseArray<ILetter> letterJobs = new SparseArray<>();
    /**
     * Incremented before each new job is built, so the first job gets 1.
     */
    private int id = 0;
    private ExecutorService executor;
    private Scheduler scheduler;
    private Receiver receiver;
    /**
     * Starts at 0, so the first progress update always passes the one-second throttle.
     */
    private long lastProgressTime;
    /**
     * Set in onCreate and cleared in onDestroy; postProgress(LetterChar, CloudLetter) ignores
     * progress while it is false.
     */
    public static boolean isLetterDown;
    private static final int NOTIFICATION_ID = 116;

    /**
     * Request code for the stop-button PendingIntent built in notifyProgress.
     */
    public static final int TITLE_PEND = 1;

    /**
     * Static entry so SwitchRunnable, running later on the main looper, can reach the private
     * openCloudOrFinish.
     */
    public static void triggerOpenCloud(LetterService service) {
        service.openCloudOrFinish();
    }

    /**
     * Returns true only when no job in letterJobs reports isLetterSaved(), so at most one job runs
     * at a time.
     */
    private boolean getStatus() {
        int count = 0;
        for (int i = letterJobs.size() - 1; i >= 0; i--) {
            ILetter letter = letterJobs.valueAt(i);
            if (letter.isLetterSaved()) {
                count++;
            }
        }
        return count < 1;
    }

    private void openCloudOrFinish() {
        // An empty queue means all work is over: AK_LETTER_ENDING is broadcast and the service
        // stops itself.
        if (letterJobs.size() == 0) {
            letterDown();
            return;
        }
        openCloud();
    }

    private void letterDown() {
        sendBroadcast(new Intent(AK_LETTER_ENDING));
        stopSelf();
    }

    private void letterDowned() {
        // Scanning from the end keeps the loop valid if a job's letterDowned removes its own entry
        // from letterJobs during the call.
        for (int i = letterJobs.size() - 1; i >= 0; i--) {
            ILetter letter = letterJobs.valueAt(i);
            letter.letterDowned();
        }
    }

    /**
     * Duplicates are judged by CloudLetter.equals; the call from serviceBegin re-enters the same
     * monitor, which Java allows.
     */
    private synchronized boolean isQueued(CloudLetter letter) {
        for (int i = letterJobs.size() - 1; i >= 0; i--) {
            ILetter iLetter = letterJobs.valueAt(i);
            CloudLetter cloudLetter = iLetter.getCloudLetter();
            if (cloudLetter.equals(letter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null views argument is silently ignored.
     */
    private void setViewText(RemoteViews views, @IdRes int resId, String text) {
        if (views == null) {
            return;
        }
        views.setTextViewText(resId, text);
    }

    private void openCloud(CloudLetter letter) {
        // Runs after a job fails or is cancelled: listeners get AK_LETTER_RE_TA, and 1000 ms later
        // SwitchRunnable kind 0 calls openCloudOrFinish to start the next job or stop.
        broadcastLetter(AK_LETTER_RE_TA, letter);
        handler.postDelayed(new SwitchRunnable(this, 0), 1000);
    }

    /**
     * The null check makes repeated calls register only once; the filter admits only
     * AK_LETTER_CLEN.
     */
    private void register() {
        if (receiver == null) {
            receiver = new Receiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(LetterService.AK_LETTER_CLEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * A null context or letter is ignored; otherwise the letter travels as a parcelable extra that
     * onStartCommand reads back under AK_LETTER_SIN.
     */
    public static void serviceBegin(Context context, final CloudLetter letter) {
        if (context == null || letter == null) return;
        Intent intent = new Intent(context, LetterService.class);
        intent.setAction(AK_LETTER_AP_TA);
        intent.putExtra(AK_LETTER_SIN, letter);
        context.startService(intent);
    }

    /**
     * Collects non-null letters in reverse key order and broadcasts them; an empty result sends
     * nothing at all.
     */
    private void broadcastQueue() {
        ArrayList<CloudLetter> queued = new ArrayList<>();
        for (int i = letterJobs.size() - 1; i >= 0; i--) {
            ILetter iLetter = letterJobs.valueAt(i);
            CloudLetter cloudLetter = iLetter.getCloudLetter();
            if (cloudLetter != null) {
                queued.add(cloudLetter);
            }
        }
        if (!queued.isEmpty()) {
            serviceBegin(queued);
        }
    }

    private synchronized void notifyProgress(LetterChar letterChar, CloudLetter letter) {
        if (letterChar == null || letter == null) {
            return;
        }
        // Float division, e.g. success 3 of total 8 gives 37.5, formatted as "37.50"; a zero total
        // does not throw here.
        float percent = 1.0f * letter.getSuccess() / letter.getTotal() * 100;
        String format = new DecimalFormat("0.00").format(percent);
        String title = letterChar.getTitle();
        // Without a title the text is a space and the percentage, " 37.50%"; with one it reads
        // "37.50% 《title》".
        if (title == null) {
            title = " " + format + "%";
        } else {
            title = format + "% 《" + title + "》";
        }
        RemoteViews views = progressViews(title);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // On Android S and later a PendingIntent must state its mutability, so FLAG_IMMUTABLE
        // replaces FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, TITLE_PEND, new Intent(LetterService.AK_LETTER_CLEN), flags);
        // Tapping the fontGone view broadcasts AK_LETTER_CLEN, which Receiver turns into
        // letterDown.
        views.setOnClickPendingIntent(R.id.fontGone, pendingIntent);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, AK_LETTER_DONE)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setVibrate(null);
        builder.setCustomBigContentView(views);
        // Reposting under the same NOTIFICATION_ID replaces the notification shown in onCreate.
        startForeground(NOTIFICATION_ID, builder.build());
    }

    private void broadcastLetter(String action, CloudLetter letter) {
        Intent intent = new Intent(action);
        intent.putExtra(AK_LETTER_SIN, letter);
        sendBroadcast(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        isLetterDown = true;

        Notification notification = new NotificationCompat.Builder(this, AK_LETTER_DONE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setOngoing(false)
                .setContentTitle(getString(R.string.cache_chapters))
                .setContentText(getString(R.string.cache_to_phone))
                .build();
        // Going foreground in onCreate puts the service in the foreground before its first start
        // command is handled.
        startForeground(NOTIFICATION_ID, notification);

        // A single worker thread behind the Rx scheduler, so anything scheduled on it runs one
        // task at a time.
        executor = Executors.newFixedThreadPool(1);
        scheduler = Schedulers.from(executor);

        register();
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps a late AK_LETTER_CLEN from calling letterDown while the
        // service is being torn down.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        letterDowned();

        // From here on, postProgress drops every update, including those from jobs still winding
        // down.
        isLetterDown = false;

        // shutdown lets tasks already submitted finish but refuses new ones.
        executor.shutdown();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is passed straight to super; an intent without an action stops the
        // service.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if (action == null) {
            letterDown();
            return super.onStartCommand(intent, flags, startId);
        }
        switch (action) {
            //开始
            case LetterService.AK_LETTER_AP_TA:
                // A missing extra is ignored; a letter equal to one already in letterJobs is
                // dropped inside serviceBegin.
                CloudLetter letter = intent.getParcelableExtra(LetterService.AK_LETTER_SIN);
                if (letter != null) {
                    serviceBegin(letter);
                }
                break;
            case LetterService.AK_LETTER_ONGO:
                // Answers a query by broadcasting the current queue under AK_LETTER_ONGO.
                broadcastQueue();
                break;
            case LetterService.AK_LETTER_RE_TA:
                // The extra holds a book id; the first match found scanning from the largest key
                // is told to stop.
                String cloudLetter = intent.getStringExtra(LetterService.AK_LETTER_LIN);
                letterDowned(cloudLetter);
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @NonNull
    public RemoteViews progressViews(String title) {
        // Only the nowFontIn text is set here; notifyProgress attaches the click intent
        // afterwards.
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.ak_see_fonts);
        setViewText(views, R.id.nowFontIn, title);
        return views;
    }

    private void openCloud() {
        // Nothing starts while any job reports isLetterSaved(); otherwise only the smallest-key
        // unsaved job is started on the shared scheduler.
        if (!getStatus()) {
            return;
        }
        for (int i = 0; i < letterJobs.size(); i++) {
            ILetter letter = letterJobs.valueAt(i);
            if (!letter.isLetterSaved()) {
                letter.localLetter(scheduler);
                break;
            }
        }
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AK_LETTER_CLEN.equals(action)) {
                letterDown();
            }
        }
    }

    private void letterDowned(String cloudLetter) {
        // A null book id matches no job, so nothing is stopped.
        if (cloudLetter == null) {
            return;
        }
        for (int i = letterJobs.size() - 1; i >= 0; i--) {
            ILetter letter = letterJobs.valueAt(i);
            CloudLetter cloud = letter.getCloudLetter();
            if (cloud == null) {
                continue;
            }
            String bookId = cloud.getBookId();
            // TextUtils.equals also treats a null bookId safely, matching only another null.
            if (TextUtils.equals(cloudLetter, bookId)) {
                letter.letterDowned();
                break;
            }
        }
    }

    /**
     * The job is created here but only put in letterJobs in realLetterCloud, so a letter waiting
     * for that callback is not seen by isQueued.
     */
    private synchronized void serviceBegin(final CloudLetter letter) {
        // Returns without using up an id when an equal letter already sits in letterJobs.
        if (isQueued(letter)) {
            return;
        }
        id++;
        // The job is kept in no variable; its callbacks reach the service through
        // LetterService.this.
        new AkLetter(id, letter) {

            @Override
            public void letterPending(LetterChar letterChar) {
                // Uses the CloudLetter captured from serviceBegin, and goes through the one-second
                // throttle in postProgress.
                LetterService.this.postProgress(letterChar, letter);
            }

            @Override
            public void letterFail(CloudLetter letter) {
                // Removes only when present, since a job that fails before realLetterCloud was
                // never put into letterJobs.
                if (letterJobs.indexOfValue(this) >= 0) {
                    letterJobs.remove(loadLetterId());
                }
                AkSnak.snak(String.format(Locale.getDefault(), DraveNex.getAppString(R.string.down_fail), letter.getName()));
                // After the snack naming the letter, openCloud(letter) broadcasts AK_LETTER_RE_TA
                // and schedules the next job.
                LetterService.this.openCloud(letter);
            }

            @Override
            public void letterDownCancel(CloudLetter letter) {
                if (letterJobs.indexOfValue(this) >= 0) {
                    letterJobs.remove(loadLetterId());
                }
                LetterService.this.openCloud(letter);
            }

            @Override
            public void realLetterCloud(CloudLetter letter) {
                // The status check runs before the put, so this job itself is not counted when
                // deciding whether to start it at once.
                if (getStatus()) {
                    localLetter(LetterService.this.scheduler);
                }
                letterJobs.put(loadLetterId(), this);
                // Listeners learn of the newly queued letter only after it is in letterJobs.
                LetterService.this.broadcastLetter(AK_LETTER_AP_TA, letter);
            }

            @Override
            public void letterPending(CloudLetter letter) {
                LetterService.this.broadcastLetter(AK_LETTER_TA_IN, letter);
            }
        };
    }

    /**
     * Sends the list under AK_LETTER_TA as an AK_LETTER_ONGO broadcast rather than a start
     * command.
     */
    private void serviceBegin(ArrayList<CloudLetter> letters) {
        Intent intent = new Intent(AK_LETTER_ONGO);
        intent.putParcelableArrayListExtra(AK_LETTER_TA, letters);
        sendBroadcast(intent);
    }

    private synchronized void postProgress(LetterChar letterChar, CloudLetter letter) {
        if (!isLetterDown) {
            return;
        }
        // Updates within 1000 ms of the last shown one are dropped: after one at t=5000, t=5600 is
        // skipped and t=6000 is shown.
        if (System.currentTimeMillis() - lastProgressTime < 1000) {
            return;
        }
        lastProgressTime = System.currentTimeMillis();
        notifyProgress(letterChar, letter);
    }
}
