/*
 * Tests the listening window's options, reusing ListenTest's static helpers and state.
 * listenFromShelf opens the window, waitFor polls while pumping the main looper, service starts
 * and dialog frames, and spoken collects each fragment the service broadcasts. The tests cover
 * switching voices with model downloads, keeping the speed, the sleep timer, quitting from the
 * mini player, and the window's buttons for the shelf, the download, details, text view and
 * quitting. layOut and pick force a 720-pixel-wide layout so that view holders exist before they
 * are clicked.
 */
package com.dravenex.kindle;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterService;
import com.dravenex.kindle.reader.readtone.SayerService;
import com.dravenex.kindle.reader.readtone.TtsSpeaker;
import com.dravenex.kindle.tablesurface.holder.ReadFontHolder;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.dravenex.kindle.widgets.readsurface.SayWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.ConfirmDialog;
import app.dialog.SaySpeedDialog;
import app.dialog.SayTimerDialog;
import app.dialog.SayXgInitDialog;
import app.kindle.reader.ReaderSettings;
import app.tts.BookLauncher;

import static com.dravenex.kindle.ListenTest.click;
import static com.dravenex.kindle.ListenTest.listenFromShelf;
import static com.dravenex.kindle.ListenTest.runFor;
import static com.dravenex.kindle.ListenTest.service;
import static com.dravenex.kindle.ListenTest.shown;
import static com.dravenex.kindle.ListenTest.spoken;
import static com.dravenex.kindle.ListenTest.started;
import static com.dravenex.kindle.ListenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Listening (issue 13), the window's options: voices, speed, sleep timer, and its buttons for the
 * shelf, the chapter download, the book's details, the text view and quitting.
 */
public class ListenOptionsTest extends AppTest {
    private final ListenTest device = new ListenTest();

    @Before
    public void freshInstall() {
        // Empties the voice-model folder and registers the receiver that fills spoken.
        device.freshInstall();
    }

    @After
    public void endListening() {
        // Cancels the running service's timer, destroys the service and clears started and spoken,
        // so no state leaks into the next test.
        device.endListening();
    }

    @Test
    public void choosingAVoiceFetchesItsModelAndSwitchesTheSpeaker() throws Exception {
        SayWindow window = listenFromShelf(launch(), 0);
        waitFor("speech", () -> !spoken.isEmpty());
        RecyclerView voices = window.sayContent.listView;
        // Nine voices come from the server; until they arrive the adapter may be null or shorter.
        waitFor("the server's voices", () -> voices.getAdapter() != null && voices.getAdapter().getItemCount() == 9);
        List<CloudDetail> list = window.sayContent.adapter.details;
        // Rows get view holders only once laid out.
        layOut(voices);
        // the default voice, fetched on first use, is in use; the next one shows its size
        assertEquals(View.VISIBLE, ((ReadFontHolder) voices.findViewHolderForAdapterPosition(1)).check.getVisibility());
        assertEquals(list.get(2).akCloudNum, ((ReadFontHolder) voices.findViewHolderForAdapterPosition(2)).open.getText().toString());

        click(voices.findViewHolderForAdapterPosition(2).itemView);
        waitFor("the second voice", () -> list.get(2).isChecked && list.get(2).isDownload);
        // Choosing position 2 sets both the in-memory musicType and the stored preference, whose
        // read falls back to 1 when it is absent.
        assertEquals(2, ReaderSettings.getInstance().musicType);
        assertEquals(2, AkSp.getAkSp().getInt("AK_PAPER_TYMUS", 1));
        // Counting first makes the next wait require a fragment spoken after the switch.
        int said = spoken.size();
        waitFor("speech with it", () -> spoken.size() > said && TtsSpeaker.instance.voiceFiles.docPath.endsWith("duxiaoyao.dat"));
        // The speaker id is the string "3", not the list position.
        assertEquals("3", TtsSpeaker.getSpeakerId());

        // voice 5 needs the engine file hk_sayer.dat first
        layOut(voices);
        click(voices.findViewHolderForAdapterPosition(5).itemView);
        // shown throws unless a SayXgInitDialog is showing, so voice 5 must ask for its engine
        // file first.
        SayXgInitDialog engine = shown(SayXgInitDialog.class);
        waitFor("voice 5", () -> !engine.isShowing() && list.get(5).isChecked);
        int said5 = spoken.size();
        waitFor("speech with voice 5", () -> spoken.size() > said5 && TtsSpeaker.instance.voiceFiles.sayerPath.endsWith("hk_sayer.dat"));
        assertEquals(5, ReaderSettings.getInstance().musicType);
    }

    @Test
    public void speedIsKeptAndTheSleepTimerStopsTheSpeech() throws Exception {
        SayWindow window = listenFromShelf(launch(), 0);
        waitFor("speech", () -> !spoken.isEmpty());
        click(window.sayContent.findViewById(R.id.saySpeedContent));
        SaySpeedDialog speed = shown(SaySpeedDialog.class);
        SeekBar seek = speed.findViewById(R.id.saySpeedSeek);
        // The bar runs from 0 to 15 and starts at 5 on a fresh install.
        assertEquals(15, seek.getMax());
        assertEquals(5, seek.getProgress());
        seek.setProgress(12);
        // setProgress does not call onStopTrackingTouch, so the listener is fetched from the
        // shadow and called to act as letting go.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        waitFor("the new speed", () -> TtsSpeaker.speed == 12);
        click(speed.findViewById(R.id.saySpeedDissmiss));
        click(window.sayContent.findViewById(R.id.saySpeedContent));
        // Reopening the dialog shows 12, which proves the value outlives the dialog.
        assertEquals(12, ((SeekBar) shown(SaySpeedDialog.class).findViewById(R.id.saySpeedSeek)).getProgress());
        click(shown(SaySpeedDialog.class).findViewById(R.id.saySpeedDissmiss));

        // 15 minutes: the window counts down; off: the label comes back
        TextView time = window.sayContent.timeView;
        click(window.sayContent.findViewById(R.id.sayTimeContent));
        RecyclerView times = shown(SayTimerDialog.class).timeList;
        // Five timer choices: position 1 is 15 minutes and position 0 turns the timer off.
        assertEquals(5, times.getAdapter().getItemCount());
        pick(times, 1);
        // The pattern accepts "15:00" or any "14:ss", since the first tick may already have
        // passed.
        waitFor("the countdown", () -> time.getText().toString().matches("1[45]:\\d\\d"));
        runFor(1500);
        // With two-digit fields, string order equals time order, e.g. "14:58" < "14:59", so this
        // shows the countdown moved.
        assertTrue(time.getText().toString().compareTo("14:59") < 0);
        click(window.sayContent.findViewById(R.id.sayTimeContent));
        pick(shown(SayTimerDialog.class).timeList, 0);
        waitFor("the timer's label", () -> time.getText().toString().equals(window.getContext().getString(R.string.time_by_say)));

        // a timer that runs out stops the speech and the service
        SayerService.setTimer(window.getContext(), 2000);
        // service becomes null once deliverServiceStarts sees the service stopped itself and
        // destroys it.
        waitFor("the timer's end", () -> service == null);
        assertFalse(TtsSpeaker.playing);
        int said = spoken.size();
        runFor(600);
        // No new fragment arrives within 600 ms, so the speech really stopped.
        assertEquals(said, spoken.size());
    }

    @Test
    public void quittingFromTheMiniPlayerEndsTheSleepTimer() throws Exception {
        SayWindow window = listenFromShelf(launch(), 0);
        waitFor("speech", () -> !spoken.isEmpty());
        click(window.sayContent.findViewById(R.id.sayTimeContent));
        pick(shown(SayTimerDialog.class).timeList, 1);
        // The service object is kept because the static service field is cleared when it ends.
        SayerService timed = service.get();
        waitFor("the countdown", () -> timed.elapsed > 0);
        click(window.sayContent.findViewById(R.id.quitSayRot));
        // The notification's content intent opens MainActivity with its mini player.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(ListenTest.notification().contentIntent).getSavedIntent()).setup().get();
        click(home.findViewById(R.id.akSayFinish));
        waitFor("the service's end", () -> service == null);
        int elapsed = timed.elapsed;
        runFor(1500);
        // elapsed staying unchanged over 1.5 s shows that the timer ended with the service.
        assertEquals(elapsed, timed.elapsed);
    }

    @Test
    public void fromTheReadersListenButtonTheWindowShelvesDownloadsShowsInfoAndTextAndQuits() throws Exception {
        MainActivity main = launch();
        RecyclerView shelf = main.findViewById(R.id.airsList);
        waitFor("the shelf", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > 0);
        shelf.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // A fixed 720 x 1280 layout gives row 0 a view holder to click.
        shelf.layout(0, 0, 720, 1280);
        click(shelf.findViewHolderForAdapterPosition(0).itemView);
        AkBookActivity reader = reader(shadowOf(main).getNextStartedActivity());
        // The id is kept for checking shelf membership and the details intent later.
        String novelId = reader.pageController.book.novelId;
        // the book leaves the shelf on its detail page (the reader's info sheet), and is read from there
        click(reader.findViewById(R.id.headAnother));
        // The info sheet's button starts InfoActivity, which is built from the next started
        // intent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.popBookTip));
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        waitFor("the details", () -> info.currentBook != null);
        click(info.findViewById(R.id.infoSaveReadBook));
        // Saving from the details toggles the book off the shelf.
        assertFalse(AkBookMa.isSelf(novelId));
        click(info.findViewById(R.id.infoReadBook));
        reader = reader(shadowOf(info).getNextStartedActivity());

        // a tap in the page's middle shows the menu, whose listen button opens the window
        View page = reader.findViewById(R.id.akReadview);
        // A down and an up at the page's centre make up a tap.
        ListenTest.touch(page, android.view.MotionEvent.ACTION_DOWN, page.getWidth() / 2, page.getHeight() / 2);
        ListenTest.touch(page, android.view.MotionEvent.ACTION_UP, page.getWidth() / 2, page.getHeight() / 2);
        assertTrue(reader.findViewById(R.id.saySee).isShown());
        click(reader.findViewById(R.id.saySee));
        SayWindow window = BookLauncher.getInstance().reader.sayWindow;
        waitFor("speech", () -> !spoken.isEmpty());

        TextView shelve = window.sayContent.downloadView;
        assertEquals(main.getString(R.string.on_block), shelve.getText().toString());
        click(shelve);
        assertTrue(AkBookMa.isSelf(novelId));
        // Clicking puts the book back on the shelf and switches the label from on_block to
        // off_block.
        assertEquals(main.getString(R.string.off_block), shelve.getText().toString());

        // the chapter download, labelled as in the reader's menu, asks first: cancel does nothing, ok starts it
        assertEquals(main.getString(R.string.lb_download), ((TextView) window.findViewById(R.id.saveBooks)).getText().toString());
        click(window.findViewById(R.id.saveBooks));
        click(shown(ConfirmDialog.class).dismissView);
        runFor(100);
        // Started intents are matched by class name; after cancel, no LetterService start may
        // appear within 100 ms.
        assertFalse(started.stream().anyMatch(i -> LetterService.class.getName().equals(i.getComponent().getClassName())));
        click(window.findViewById(R.id.saveBooks));
        click(shown(ConfirmDialog.class).okView);
        waitFor("the download", () -> started.stream().anyMatch(i -> LetterService.class.getName().equals(i.getComponent().getClassName())));

        click(window.sayContent.findViewById(R.id.sayTitle));
        Intent details = shadowOf(reader).getNextStartedActivity();
        // The title click opens details with the book's novelId under the "INFO_AUTHOR" extra.
        assertEquals(novelId, details.getStringExtra("INFO_AUTHOR"));

        // the text view and back to the panel
        click(window.sayContent.currentShowView);
        // The text view shows the reader while the panel is GONE; going back leaves the reader
        // INVISIBLE rather than GONE.
        waitFor("the text", () -> window.readView.getVisibility() == View.VISIBLE && window.sayContent.getVisibility() == View.GONE);
        click(window.findViewById(R.id.toSay));
        waitFor("the panel", () -> window.readView.getVisibility() == View.INVISIBLE && window.sayContent.getVisibility() == View.VISIBLE);

        click(window.sayContent.findViewById(R.id.quitSayRot));
        assertFalse(BookLauncher.getInstance().reader.isShowing());
        // Quitting both hides the window and finishes the reader behind it.
        assertTrue(reader.isFinishing());
    }

    private static AkBookActivity reader(Intent intent) {
        AkBookActivity reader = Robolectric.buildActivity(AkBookActivity.class, intent).setup().get();
        // Waits until the page controller exists and has text, so callers can read the page at
        // once.
        waitFor("the page", () -> reader.pageController != null && reader.pageController.getPageText() != null);
        return reader;
    }

    private static void pick(RecyclerView list, int position) {
        layOut(list);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void layOut(RecyclerView list) {
        // Width is exactly 720 while height is at most 2000, then the list is laid out at its
        // measured height; holders exist for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
    }
}
