package com.dravenex.kindle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.tts.client.SpeechSynthesizer;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkHttp;
import com.dravenex.kindle.mylabor.SayBookSaver;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.reader.readtone.TtsSpeaker;
import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.kindle.reader.StoragePaths;
import app.tts.BookLauncher;
import app.tts.VoiceModelFiles;
import novelserver.NovelServer;
import okhttp3.Dispatcher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric creates the Application from the manifest (DraveNex), the
 * local novel server runs in-process, and AkConf's link settings point the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static NovelServer server;

    @Before
    public void pointAtServer() throws Exception {
        // Started once per JVM and shared by every test; port 0 lets the system pick a free port.
        if (server == null) {
            server = NovelServer.start(0);
        }
        // Set before each test: the preferences are new for each test, and tests point the links
        // elsewhere.
        AkConf.setShowLink(server.baseUrl());
        AkConf.setSayLink(server.baseUrl());
    }

    /**
     * The app keeps its databases and preferences in process-wide singletons; each test has a new
     * Application and data folder, so they are dropped after each test. EventBus's default bus goes
     * too: its main-thread poster waits for its own message to the main looper, which Robolectric's
     * reset of the looper between tests may drop, and then it delivers no event ever again.
     */
    @After
    public void dropSingletons() throws Exception {
        // ButterKnife's click debounce is re-enabled by a post to the main looper: run it, or the
        // next test's clicks are ignored
        shadowOf(Looper.getMainLooper()).idle();
        // work the test left running (a book's save on Threader's pool, a request on Rx's threads,
        // a download, speech) would re-create the singletons below on this test's app, for the
        // next test to use: endDownloads and endSpeech let it end before they are dropped
        endDownloads();
        endSpeech();
        // Each entry is a class name and a static field, split at the last dot. Nulling the field
        // makes the next use build it again on the next test's Application.
        for (String name : new String[]{"com.dravenex.kindle.mylabor.AkSelfDb.akselfDb",
                "com.dravenex.kindle.mylabor.BookDb.bookDb", "com.dravenex.kindle.mylabor.AkSp.akSp",
                "app.kindle.reader.ReaderSettings.instance", "org.greenrobot.eventbus.EventBus.defaultInstance"}) {
            int dot = name.lastIndexOf('.');
            Field field = Class.forName(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
            field.setAccessible(true);
            field.set(null, null);
        }
        // the app's storage folders are fixed by the first test of the JVM (in its data folder):
        // empty them, or the next test finds the files this one left
        for (String dir : new String[]{StoragePaths.SAY_ROOT_DIR, StoragePaths.ENGINES_DIR,
                StoragePaths.SAYPATH_DIR, VoiceModelFiles.dirPath}) {
            File[] files = new File(dir).listFiles();
            // listFiles gives null for a folder not yet made; nothing is deleted then.
            if (files != null) for (File file : files) StoragePaths.deleteTree(file.getPath());
        }
    }

    /**
     * Ends the downloads a test started (the voice models of the listening window, in any class, or
     * a font). FileDownloader hands their reports to the main looper in batches, each posted 10 ms
     * ahead, and holds every later report until that batch is handled. Robolectric's reset of the
     * looper between tests drops a batch still posted, and then no download report reaches any
     * later test: the downloads are paused, and the looper runs until the download service is idle
     * and every batch is handled, for 100 ms. A report handled here may start the next file: it is
     * paused in turn.
     */
    private static void endDownloads() throws Exception {
        // The station's own lists are read on every check, so the busy test sees them drain.
        Collection<?> waiting = stationList("waitingQueue"), disposing = stationList("disposingList");
        untilQuiet(() -> {
            // Pausing on every round also pauses a file that a just-handled report started.
            if (FileDownloader.getImpl().isServiceConnected()) FileDownloader.getImpl().pauseAll();
            // 10 ms matches how far ahead each batch is posted, so every round lets a posted batch
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }, () -> (FileDownloader.getImpl().isServiceConnected() && !FileDownloadServiceProxy.getImpl().isIdle())
                || !waiting.isEmpty() || !disposing.isEmpty());
    }

    /** One of the lists in which FileDownloader's message station keeps the reports not yet handled. */
    private static Collection<?> stationList(String name) throws Exception {
        Field field = FileDownloadMessageStation.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Collection<?>) field.get(FileDownloadMessageStation.getImpl());
    }

    /**
     * Ends the speech a test started (the listening window, in any class): with ttsReady off no
     * speak, play or init builds an engine any more, the current engine is released and its thread
     * ends after its last callback, and the work that callback started ends too. An engine's
     * broadcasts and service starts go to whichever test runs, so none may outlive its test. The
     * speaker, launcher and book to say are process-wide singletons: the next test starts without them.
     */
    private static void endSpeech() throws InterruptedException {
        TtsSpeaker.ttsReady = false;
        awaitBackgroundWork();
        SpeechSynthesizer.getInstance().release();
        // The engine thread is found by name; join waits at most 5 s, and a thread still running
        // after that is left as is.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("tts-engine".equals(thread.getName())) thread.join(5000);
        }
        // Second wait: the engine's last callback may have started pool or HTTP work.
        awaitBackgroundWork();
        // Cleared only after the waits, since work still running could re-create them.
        TtsSpeaker.instance = null;
        TtsSpeaker.playing = TtsSpeaker.stopped = TtsSpeaker.synthesizing = false;
        TtsSpeaker.text = null;
        BookLauncher.instance = null;
        SayBookSaver.getInstance().setSayBook(null);
    }

    /** Runs the main looper until Threader's pool and OkHttp have had nothing to run for 100 ms. */
    protected static void awaitBackgroundWork() throws InterruptedException {
        // Active count plus queue covers both running and waiting pool work.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) Threader.getService();
        Dispatcher http = AkHttp.getClient().dispatcher();
        untilQuiet(() -> shadowOf(Looper.getMainLooper()).idle(),
                () -> pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || http.runningCallsCount() > 0);
    }

    /** Runs step every 10 ms until busy has been false 10 times running (5 s at most). */
    private static void untilQuiet(Runnable step, BooleanSupplier busy) throws InterruptedException {
        // At most 500 tries of 10 ms is 5 s; quiet reaching 10 means 100 ms with nothing busy. A
        // single busy check resets the count to 0.
        for (int quiet = 0, tries = 0; quiet < 10 && tries < 500; tries++) {
            step.run();
            Thread.sleep(10);
            quiet = busy.getAsBoolean() ? 0 : quiet + 1;
        }
    }

    /** Starts the launcher activity from the launcher intent, as the home screen does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class comes from the manifest; T must match it, or the caller's assignment
        // throws ClassCastException.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (background work and HTTP take real time). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Fails after 15 s; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // The sleep gives background threads and HTTP real time to make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * FileDownloader (voice models, fonts) binds its download service; Robolectric hands a bound
     * connection a null binder, so the test plays the system: it creates the service and hands its
     * binder over, and reports free disk space (FileDownloader checks it before writing). The
     * service's process is this JVM too: the app side is set back as the receiver of its progress.
     */
    protected static void serveFileDownloads() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Class<? extends android.app.Service> cls = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        // The service is created in this JVM; its onBind binder is what the next bindService hands
        // back.
        android.os.IBinder binder = Robolectric.buildService(cls).create().get().onBind(new Intent(app, cls));
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, cls), binder);
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
        // 1 << 20 = 1,048,576 for each block count on "/", so the free-space check passes.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        if (com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected()) {
            // Unbinding drops the earlier connection, so the next bind gets this test's binder.
            com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService(); // bound in an earlier test
        }
    }
}
