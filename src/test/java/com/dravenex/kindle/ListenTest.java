package com.dravenex.kindle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.ui.lord.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.dialog.SayInitDialog;
import app.dialog.SayRootDialog;
import app.tts.VoiceModelFiles;

import static org.robolectric.Shadows.shadowOf;

public class ListenTest extends AppTest {

    @Test
    public void explore() throws Exception {
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true;
        android.app.Application ctx = RuntimeEnvironment.getApplication();
        Class<? extends android.app.Service> cls = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        android.os.IBinder binder = org.robolectric.Robolectric.buildService(cls).create().get().onBind(new Intent(ctx, cls));
        shadowOf(ctx).setComponentNameAndServiceForBindService(new android.content.ComponentName(ctx, cls), binder);
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        MainActivity main = launch();
        RecyclerView shelf = main.findViewById(R.id.airsList);
        waitUntil("shelf", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > 0);
        System.out.println("adapter " + shelf.getAdapter().getClass());
        shelf.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shelf.layout(0, 0, 720, 1280);
        View card = shelf.findViewHolderForAdapterPosition(0).itemView;
        System.out.println("card " + card + " " + card.isLongClickable());
        card.performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("popup " + popup);
        popup.getContentView().findViewById(R.id.airsAkSay).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println("dialog " + d);
        System.out.println("dir " + VoiceModelFiles.dirPath);
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SayInitDialog) System.out.println("status " + ((SayInitDialog) d).statusText.getText());
        try { waitUntil("x", () -> false); } catch (Throwable t) {}
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SayInitDialog) System.out.println("status " + ((SayInitDialog) d).statusText.getText() + " " + ((SayInitDialog) d).errorText.getVisibility());
        System.out.println("connected " + com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected());
        for (org.robolectric.shadows.ShadowLog.LogItem li : org.robolectric.shadows.ShadowLog.getLogs()) if (li.tag != null && (li.tag.contains("FileDownload") || li.tag.contains("Say"))) System.out.println(li);
        System.out.println(java.util.Arrays.toString(new File(VoiceModelFiles.dirPath).list()));
        waitUntil("models", () -> new File(VoiceModelFiles.dirPath + "aksay_b.dat").exists());
        for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println("dialog " + d + " " + d.isShowing());
        SayRootDialog root = app.tts.BookLauncher.getInstance().reader;
        com.dravenex.kindle.widgets.readsurface.SayWindow w = root.sayWindow;
        try { waitUntil("spoken", () -> { pump(); return w.reader != null && w.sayContent.currentShowView.getText().length() > 0; }); } catch (Throwable t) { t.printStackTrace(); }
        System.out.println("reader " + w.reader + " text " + (w.reader == null ? null : w.reader.getPageText()) + " w " + w.readView.getWidth());
        System.out.println("current " + w.sayContent.currentShowView.getText() + " chapter " + w.sayContent.chapterTitleView.getText() + " playing " + w.sayContent.playing);
        System.out.println("svc " + svc + " notif " + (svc == null ? null : shadowOf(svc.get()).getLastForegroundNotification()));
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) { pump(); shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("after: chapter " + w.reader.chapterIndex + " page " + w.reader.pageIndex + " " + w.sayContent.chapterTitleView.getText() + " " + w.sayContent.currentShowView.getText());
    }

    org.robolectric.android.controller.ServiceController<com.dravenex.kindle.reader.readtone.SayerService> svc;
    int startId;

    void pump() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("svc intent " + i.getAction());
            if (!com.dravenex.kindle.reader.readtone.SayerService.class.getName().equals(i.getComponent().getClassName())) continue;
            if (svc == null) svc = org.robolectric.Robolectric.buildService(com.dravenex.kindle.reader.readtone.SayerService.class, i).create();
            svc.withIntent(i).startCommand(0, ++startId);
        }
    }
}
