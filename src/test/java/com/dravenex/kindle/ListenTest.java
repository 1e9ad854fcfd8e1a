package com.dravenex.kindle;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.BarDetail;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readtone.SayerService;
import com.dravenex.kindle.reader.readtone.TtsSpeaker;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.dravenex.kindle.widgets.readsurface.HomeSayView;
import com.dravenex.kindle.widgets.readsurface.SayWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.SayInitDialog;
import app.tts.BookLauncher;
import app.tts.VoiceModelFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Listening (issue 13): the shelf's long-press "listen" opens the listening window, which fetches
 * the voice models on first use and has SayerService read the chapter aloud through the Baidu TTS
 * stand-in (20 ms a character).
 */
public class ListenTest extends AppTest {
    /** The running SayerService (null while none runs), every service start asked for, the fragments spoken. */
    static ServiceController<SayerService> service;
    /**
     * Every started intent for any service, in start order. Cleared after each test.
     */
    static final List<Intent> started = new ArrayList<>();
    static final List<String> spoken = new ArrayList<>();

    @Before
    public void freshInstall() {
        serveFileDownloads();
        // VoiceModelFiles.dirPath is fixed by the first test of the JVM: empty it (no models yet)
        File[] files = new File(VoiceModelFiles.dirPath).listFiles();
        // listFiles gives null when the directory does not exist yet.
        if (files != null) for (File f : files) f.delete();
        // Registered for each test. Each broadcast carries one fragment under sayer_ak_current.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // only what this test's own service speaks
                if (service != null) spoken.add(intent.getStringExtra("sayer_ak_current"));
            }
        }, new IntentFilter("sayer_ak_grapha"), Context.RECEIVER_NOT_EXPORTED);
    }

    /** The test's service ends with its timer; AppTest then ends the speech (endSpeech). */
    @After
    public void endListening() {
        if (service != null) {
            // Cancelled before destroy, so the timer cannot fire into a destroyed service or into
            // the next test.
            if (service.get().timer != null) service.get().timer.cancel();
            service.destroy();
        }
        // The fields are static and outlive the test, so they are always reset, even when no
        // service ran.
        service = null;
        started.clear();
        spoken.clear();
    }

    @Test
    public void firstListenFetchesTheVoiceModelsThenReadsTheBookAloud() throws Exception {
        MainActivity main = launch();
        SayWindow window = listenFromShelf(main, 0);
        // the models may arrive before the window's book does: the dialog may have closed already
        SayInitDialog init = (SayInitDialog) ShadowDialog.getShownDialogs().stream().filter(SayInitDialog.class::isInstance)
                .findFirst().orElseThrow(() -> new AssertionError("no SayInitDialog shown"));
        assertEquals(main.getString(R.string.say_init_desc), init.statusText.getText().toString());
        waitFor("the voice models", () -> !init.isShowing());
        // Both files must be complete: 4096 bytes each, as the test server serves them.
        for (String name : new String[]{"simple_sayer.dat", "aksay_b.dat"}) {
            assertEquals(4096, new File(VoiceModelFiles.dirPath, name).length());
        }
        // Two fragments at least, so the last one shown is past the first.
        waitFor("speech", () -> spoken.size() > 1);
        // trim: a fragment may carry white space at its ends that the page text does not have.
        assertTrue(window.reader.getPageText().contains(spoken.get(0).trim()));
        // the window shows the spoken fragment without its white space
        assertEquals(spoken.get(spoken.size() - 1).replaceAll("\\s", ""), window.sayContent.currentShowView.getText().toString());
        assertTrue(window.sayContent.playing);
    }

    @Test
    public void windowFollowsTheSpokenParagraphPausesAndMovesBetweenChapters() throws Exception {
        SayWindow window = listenFromShelf(launch(), 0);
        waitFor("the fourth fragment", () -> spoken.size() >= 4);
        // the highlighted paragraph (0 is the title) is the one of the fragment being spoken
        String page = window.reader.getPageText(), last = spoken.get(spoken.size() - 1);
        // Paragraph = 1 + the newlines before the fragment, because 0 is the title. For example,
        // two newlines before it give paragraph 3.
        int paragraph = 1 + (int) page.substring(0, page.indexOf(last.trim())).chars().filter(c -> c == '\n').count();
        assertEquals(paragraph, window.reader.highlightIndex);

        window.sayContent.playButton.performClick();
        waitFor("the pause", () -> service.get().paused);
        int said = spoken.size();
        // 600 ms is about 30 characters at 20 ms each. A paused speaker that went on would add to
        // spoken.
        runFor(600);
        assertEquals(said, spoken.size());
        assertFalse(window.sayContent.playing);
        window.sayContent.playButton.performClick();
        waitFor("more speech", () -> spoken.size() > said);

        // at the chapter's end the window goes on to the next chapter, and the speech with it
        waitFor("the second chapter", () -> window.reader.chapterIndex == 1 && speaking(window));
        assertEquals(window.presenter.chapters.get(1).getDurChapterName(), window.sayContent.chapterTitleView.getText().toString());
        window.sayContent.findViewById(R.id.sayPrevious).performClick();
        waitFor("the first chapter again", () -> window.reader.chapterIndex == 0 && speaking(window));
        window.sayContent.findViewById(R.id.sayNext).performClick();
        waitFor("the second chapter again", () -> window.reader.chapterIndex == 1 && speaking(window));
    }

    @Test
    public void aFirstUseStoppedAfterTheEngineFileFetchesTheVoiceOnRetry() throws Exception {
        // an earlier first use got the engine file only; the model address is down this time
        new File(VoiceModelFiles.dirPath).mkdirs();
        // A complete engine file, as left by an earlier, interrupted first use.
        java.nio.file.Files.write(new File(VoiceModelFiles.dirPath, "simple_sayer.dat").toPath(), new byte[4096]);
        // Started and stopped at once: its address, on a free port, has nothing listening, so the
        // fetch fails.
        novelserver.NovelServer down = novelserver.NovelServer.start(0);
        down.stop();
        com.dravenex.kindle.mylabor.AkConf.setSayLink(down.baseUrl());
        listenFromShelf(launch(), 0);
        SayInitDialog init = shown(SayInitDialog.class);
        waitFor("the failed fetch", () -> init.errorText.getVisibility() == View.VISIBLE);
        assertEquals(init.getContext().getString(R.string.say_init_bad), init.statusText.getText().toString());

        // Back to the working server before the retry, which must still fetch aksay_b.dat.
        com.dravenex.kindle.mylabor.AkConf.setSayLink(server.baseUrl());
        init.errorText.performClick();
        waitFor("the voice model", () -> !init.isShowing());
        assertEquals(4096, new File(VoiceModelFiles.dirPath, "aksay_b.dat").length());
        waitFor("speech", () -> !spoken.isEmpty());
    }

    @Test
    public void serviceReadsInTheForegroundUnderTheBooksNotification() throws Exception {
        MainActivity main = launch();
        SayWindow window = listenFromShelf(main, 0);
        waitFor("speech", () -> !spoken.isEmpty());
        assertEquals(138, shadowOf(service.get()).getLastForegroundNotificationId());
        // the cover from the server, cut to 42 x 48 dp (the placeholder is larger)
        waitFor("the cover", () -> ((BitmapDrawable) notificationView().<ImageView>findViewById(R.id.trueSayPic)
                .getDrawable()).getBitmap().getWidth() == BarDetail.dp2Px(42));
        AksBaseBook book = window.presenter.book;
        assertEquals(book.title, notificationView().<TextView>findViewById(R.id.akSetName).getText().toString());
        // The chapter line is passed through ToolSpoken.spokenUp, as in the notification.
        assertEquals(ToolSpoken.spokenUp(book.getCurrChaName()), notificationView().<TextView>findViewById(R.id.akSayPram).getText().toString());

        // its pause button pauses and resumes, the window follows
        notificationView().findViewById(R.id.pause).performClick();
        waitFor("the pause", () -> !window.sayContent.playing);
        assertTrue(service.get().paused);
        notificationView().findViewById(R.id.pause).performClick();
        waitFor("the speech again", () -> window.sayContent.playing && !service.get().paused);

        // a tap opens the main screen with its player, whose close ends the service and the notification
        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("AK_WELCOM", false));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        click(home.findViewById(R.id.akSayFinish));
        waitFor("the service's end", () -> service == null);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Ending the service must also take its notification away: none may be left.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertFalse(TtsSpeaker.playing);
    }

    @Test
    public void miniPlayerReopensPausesQuitsAndSnapsToAnEdge() throws Exception {
        MainActivity main = launch();
        SayWindow window = listenFromShelf(main, 0);
        waitFor("speech", () -> !spoken.isEmpty());
        click(window.sayContent.findViewById(R.id.quitSayRot));
        assertFalse(BookLauncher.getInstance().reader.isShowing());
        // Read before the window is reopened, to show that the closed window stops updating.
        String shown = window.sayContent.currentShowView.getText().toString();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(notification().contentIntent).getSavedIntent()).setup().get();
        HomeSayView stage = home.findViewById(R.id.akSayStage);
        assertEquals(View.VISIBLE, stage.getVisibility());

        click(home.findViewById(R.id.akSayResume));
        waitFor("the pause", () -> service.get().paused);
        int said = spoken.size();
        runFor(600);
        assertEquals(said, spoken.size());
        click(home.findViewById(R.id.akSayResume));
        waitFor("more speech", () -> spoken.size() > said);
        // the closed window no longer follows the speech
        assertEquals(shown, window.sayContent.currentShowView.getText().toString());

        click(home.findViewById(R.id.akSayImg));
        SayWindow again = BookLauncher.getInstance().reader.sayWindow;
        assertTrue(BookLauncher.getInstance().reader.isShowing());
        assertEquals(window.presenter.book.novelId, again.presenter.book.novelId);
        click(again.sayContent.findViewById(R.id.quitSayRot));

        // dragged to the left half and let go: it slides to the left edge, half a finger out. The
        // speech is paused first: as it goes on the home screen is laid out again (a turned page
        // reloads the shelf), and that puts the bubble back in its corner
        click(home.findViewById(R.id.akSayResume));
        waitFor("the pause", () -> service.get().paused);
        awaitBackgroundWork();
        View bubble = stage.floatView;
        // Lets the bubble settle before its position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int x = bubble.getLeft() + bubble.getWidth() / 2, y = bubble.getTop() + bubble.getHeight() / 2;
        touch(bubble, MotionEvent.ACTION_DOWN, x, y);
        // A quarter of the stage's width is in its left half, so the bubble must snap to the left
        // edge.
        touch(bubble, MotionEvent.ACTION_MOVE, stage.getWidth() / 4, y - 40);
        touch(bubble, MotionEvent.ACTION_UP, stage.getWidth() / 4, y - 40);
        // 600 ms lets the slide finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Snapped left with hideOffset pixels off screen, so its left is negative.
        assertEquals(-stage.hideOffset, bubble.getLeft());

        click(home.findViewById(R.id.akSayFinish));
        // The stage hides at once on close, before the service has ended.
        assertEquals(View.GONE, stage.getVisibility());
        waitFor("the service's end", () -> service == null);
    }

    @Test
    public void eachFragmentHighlightsItsOwnParagraph() throws Exception {
        // the third book's second chapter ends on a short paragraph after many punctuation marks
        SayWindow window = listenFromShelf(launch(), 2);
        // as each fragment of a first page starts, its paragraph is the one highlighted
        List<String> misplaced = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String page = window.reader.getPageText(), said = intent.getStringExtra("sayer_ak_current").trim();
                // Fragments not on the shown page are skipped, because the page may already have
                // turned.
                if (window.reader.pageIndex != 0 || !page.contains(said)) return;
                if (1 + page.substring(0, page.indexOf(said)).chars().filter(c -> c == '\n').count() != window.reader.highlightIndex) misplaced.add(said);
            }
        }, new IntentFilter("sayer_ak_grapha"), Context.RECEIVER_NOT_EXPORTED);
        waitFor("the third chapter", () -> window.reader.chapterIndex == 2 && speaking(window));
        // Collected instead of asserted inside the receiver, so a failure lists every misplaced
        // fragment.
        assertEquals(new ArrayList<>(), misplaced);
    }

    @Test
    public void aBookSavedPastItsChapterListIsReadFromItsFirstChapter() throws Exception {
        MainActivity main = launch();
        RecyclerView shelf = main.findViewById(R.id.airsList);
        waitFor("the shelf", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > 0);
        // read to chapter 10 of a list the server has since cut to 4
        ((AirsAdapter) shelf.getAdapter()).books.get(0).setCurrChar(9);
        SayWindow window = listenFromShelf(main, 0);
        waitFor("speech", () -> speaking(window));
        assertEquals(0, window.reader.chapterIndex);
    }

    // ---------------------------------------------------------------- the program's side

    /** Long-press on a shelf card, "listen" in its menu: the listening window. */
    static SayWindow listenFromShelf(MainActivity main, int position) {
        RecyclerView shelf = main.findViewById(R.id.airsList);
        // The shelf must hold at least position + 1 books.
        waitFor("the shelf", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > position);
        shelf.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // A fixed 720 x 1280 layout gives the card at position a view holder for the long press.
        shelf.layout(0, 0, 720, 1280);
        shelf.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.airsAkSay).performClick();
        SayWindow window = BookLauncher.getInstance().reader.sayWindow;
        waitFor("the window's book", () -> window.reader != null);
        return window;
    }

    static Notification notification() {
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** The notification's expanded view, as the status bar shows it. */
    static View notificationView() {
        // The RemoteViews are applied into a new parent to get real views whose buttons can be
        // clicked.
        return notification().bigContentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper before the caller's next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The last fragment spoken is on the window's page. */
    static boolean speaking(SayWindow window) {
        String page = window.reader.getPageText();
        return !spoken.isEmpty() && page != null && page.contains(spoken.get(spoken.size() - 1).trim());
    }

    static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Wall-clock time, waited through waitFor so the program keeps running. A plain sleep
        // would leave the looper and services idle.
        waitFor(millis + " ms", () -> System.currentTimeMillis() > end);
    }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T shown(Class<T> cls) {
        // Only dialogs still showing: getShownDialogs also keeps the ones dismissed since.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return (T) d;
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    /**
     * Waits while the program runs: the system's side of startService (each intent reaches the
     * running SayerService, created on the first; one that stopped itself is destroyed), screen
     * frames for the shown dialogs (page turns and view animations advance when drawn) and time.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            deliverServiceStarts();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            // A 1 x 1 bitmap is enough to run draw-driven animations and page turns. Its pixels
            // are never read.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.getWindow().getDecorView().draw(canvas);
            return condition.getAsBoolean();
        });
    }

    static void deliverServiceStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains every pending start, so starts queued within one step all reach the service, in
        // order.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent);
            // Other services are recorded but not run.
            if (!SayerService.class.getName().equals(intent.getComponent().getClassName())) continue;
            // Created on the first intent only; later intents reach the same instance.
            if (service == null) service = Robolectric.buildService(SayerService.class, intent).create();
            service.withIntent(intent).startCommand(0, 0);
        }
        // Checked after the starts are delivered. A service that stopped itself is destroyed and
        // service becomes null, which the tests use to see its end.
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
        }
    }
}
