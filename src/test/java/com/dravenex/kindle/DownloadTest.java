/*
 * Tests chapter download from the reader's toolbar. askToDownload() taps the toolbar button and
 * returns the confirm dialog. confirmDownload() confirms it, waits for the recorded start of
 * LetterService and builds that service with the same Intent, since Robolectric only records the
 * start. progressText() reads the title out of the progress notification's custom big view. The
 * main test cancels one run through the notification's broadcast, runs a second to the end, then
 * reads the last chapter with no server; the other test checks that a local book is refused.
 */
package com.dravenex.kindle;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readsymbol.LetterService;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.kindle.reader.ChapterFiles;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline download from the reader's toolbar (issue 12): the confirm dialog, LetterService saving
 * the chapters from /chapter/detail into ChapterFiles' cache with a progress notification that can
 * cancel it, and the chapters then read without the server.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest extends AppTest {

    @Test
    public void chaptersDownloadWithProgressAndCancelThenReadWithoutTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Shelf book 2 is opened; its last chapter must not be cached yet, so the later reads
        // prove the download saved it.
        AkBookActivity reader = ReaderExtrasTest.openShelfBook(2).get();
        List<AkBookCharIt> chapters = ChapterFiles.queryChapters(reader.pageController.book.novelId);
        AkBookCharIt last = chapters.get(chapters.size() - 1);
        assertFalse(ChapterFiles.hasChapterFile(last));
        // Clears earlier service starts so getNextStartedService sees only the starts caused here.
        shadowOf(app).clearStartedServices();

        // Dismissing must start no service; the 300 ms sleep and 100 frames give a late start time
        // to show up before the null check.
        ReaderExtrasTest.click(askToDownload(reader).findViewById(R.id.akSaveDismiss));
        Thread.sleep(300);
        ReaderExtrasTest.frames(reader, 100);
        assertNull(shadowOf(app).getNextStartedService());

        ServiceController<LetterService> service = confirmDownload(reader);
        waitUntil("the progress notification", () -> progressText(app) != null);
        assertTrue(progressText(app).contains("%"));
        // FLAG_NO_CREATE only looks up a PendingIntent already registered with request code
        // TITLE_PEND and action AK_LETTER_CLEN, so this finds the notification's cancel action
        // instead of creating a new one.
        PendingIntent cancel = PendingIntent.getBroadcast(app, LetterService.TITLE_PEND,
                new Intent(LetterService.AK_LETTER_CLEN), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        cancel.send(); // the clock stands still: the service's own end (a second later) cannot come first
        waitUntil("the service stops", () -> shadowOf(service.get()).isStoppedBySelf());
        // The cancel must have broadcast AK_LETTER_ENDING by the time the service stops itself.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> LetterService.AK_LETTER_ENDING.equals(i.getAction())));
        service.destroy();

        ServiceController<LetterService> again = confirmDownload(reader);
        // The second run waits with waitPassing so delayed steps go ahead; all chapter files must
        // be saved and then the service must stop itself.
        waitPassing("every chapter saved", () -> chapters.stream().allMatch(ChapterFiles::hasChapterFile));
        waitPassing("the service stops", () -> shadowOf(again.get()).isStoppedBySelf());
        again.destroy();

        AkConf.setShowLink("http://127.0.0.1:9"); // no server there
        // Turns size-1 pages and expects the last chapter index, so each turn must land in the
        // next chapter; for example, five chapters take four turns to reach index 4.
        for (int i = 1; i < chapters.size(); i++) ReaderExtrasTest.turnPage(reader);
        assertEquals(chapters.size() - 1, reader.pageController.chapterIndex);
        String text = ChapterFiles.readChapter(last);
        // The page must hold the first 8 characters of the cached text after spokenUp, which can
        // only come from the saved file because no server answers.
        assertTrue(reader.pageController.getPageText().contains(ToolSpoken.spokenUp(text.substring(0, 8))));
    }

    @Test
    public void aLocalBookIsNotDownloaded() throws Exception {
        MainActivity main = launch();
        RecyclerView shelf = main.findViewById(R.id.airsList);
        waitUntil("the first run's shelf", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > 0);
        // A local text book is shelved; its download button must give the phone_cant toast and
        // open no dialog.
        ReaderTest.shelveLocalTea("Tea at dawn.\n第一章 Rain\nRain on the roof.\n");
        AkBookActivity reader = ReaderExtrasTest.openShelfBook(main, "local-tea").get();
        ReaderExtrasTest.click(reader.findViewById(R.id.loveBookAk));
        assertEquals(reader.getString(R.string.phone_cant), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Waits while the app's clock runs on (the service steps on after delays). */
    static void waitPassing(String what, BooleanSupplier condition) {
        // Each check first moves the main looper's clock on by 100 ms, so work the service posted
        // with a delay gets to run.
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static Dialog askToDownload(AkBookActivity reader) {
        ReaderExtrasTest.click(reader.findViewById(R.id.loveBookAk));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(reader.getString(R.string.cache_ak_chapter), ((TextView) dialog.findViewById(R.id.akSaveName)).getText().toString());
        return dialog;
    }

    /** Confirms the download and delivers the service start the app asked for, as the system does. */
    static ServiceController<LetterService> confirmDownload(AkBookActivity reader) {
        // The start_save toast must come before the service start is looked for.
        ReaderExtrasTest.click(askToDownload(reader).findViewById(R.id.akSaveOk));
        assertEquals(reader.getString(R.string.start_save), ShadowToast.getTextOfLatestToast());
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitUntil("the download service start", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && started[0].getComponent().getClassName().equals(LetterService.class.getName()));
        // Passes flags 0 and start id 1 to onStartCommand on the service built from the captured
        // Intent.
        return Robolectric.buildService(LetterService.class, started[0]).create().startCommand(0, 1);
    }

    /** The title of the service's progress notification (its custom view), or null. */
    static String progressText(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Only a notification with a bigContentView counts, and the first one found wins; its
            // RemoteViews are inflated into a throwaway FrameLayout to read nowFontIn.
            if (n.bigContentView != null) {
                TextView title = n.bigContentView.apply(context, new FrameLayout(context)).findViewById(R.id.nowFontIn);
                return title.getText().toString();
            }
        }
        return null;
    }
}
