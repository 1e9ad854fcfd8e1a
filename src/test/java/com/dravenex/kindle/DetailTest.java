package com.dravenex.kindle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.widgets.readsurface.AkTag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppTest {

    @Test
    public void explore() throws Exception {
        Activity main = launch();
        RecyclerView shelf = main.findViewById(R.id.airsList);
        waitUntil("shelf", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = shelf.getLayoutManager().findViewByPosition(0);
        View holder = row.findViewById(R.id.tressHolder);
        holder.performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        System.out.println("reader " + reader);
        holder.performLongClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.airsAkDetail).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println("detail " + intent + " " + intent.getExtras());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        waitUntil("detail", () -> info.currentBook != null);
        waitUntil("preview", () -> ((TextView) info.detailExpand).getText().length() > 0);
        System.out.println("title " + ((TextView) info.findViewById(R.id.akBookFirstChapter)).getText());
        System.out.println("author " + ((TextView) info.findViewById(R.id.infoSmallGend)).getText());
        System.out.println("cat " + ((TextView) info.findViewById(R.id.infoCategory)).getText() + " state " + ((TextView) info.findViewById(R.id.tvInfoWriteEnd)).getText());
        System.out.println("preview name " + info.topNameText.getText() + " text " + info.detailExpand.getText().toString().substring(0, 20));
        try { waitUntil("tags", () -> info.tagsView.getChildCount() > 0); } catch (Throwable t) { System.out.println(t); }
        System.out.println("tags " + info.tagsView.getChildCount());
        try { waitUntil("same", () -> info.loveAdapter.getItemCount() + info.alsoAdapter.getItemCount() > 0); } catch (Throwable t) { System.out.println(t); }
        System.out.println("love " + info.loveAdapter.getItemCount() + " also " + info.alsoAdapter.getItemCount());
        try { waitUntil("cover", () -> ((ImageView) info.findViewById(R.id.infoLargePicture)).getDrawable() != null); } catch (Throwable t) { System.out.println(t); }
        System.out.println("cover " + ((ImageView) info.findViewById(R.id.infoLargePicture)).getDrawable());
        com.bumptech.glide.request.Request req = new com.bumptech.glide.request.target.DrawableImageViewTarget((ImageView) info.findViewById(R.id.infoLargePicture)).getRequest();
        System.out.println("req " + req + " complete " + (req == null ? null : req.isComplete()));
        System.out.println("state " + ((TextView) info.findViewById(R.id.tvInfoWriteEnd)).getText() + " / " + info.getString(R.string.half_fnish));
        info.itemFirstView.performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " showing " + (d != null && d.isShowing()));
        RecyclerView chapters = d.findViewById(R.id.akChapterList);
        chapters.measure(0, 0); chapters.layout(0, 0, 320, 1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("chapters " + chapters.getAdapter().getItemCount() + " child " + chapters.getChildCount());
        chapters.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try { waitUntil("ch2", () -> info.topNameText.getText().toString().contains("二")); } catch (Throwable t) { System.out.println(t); }
        System.out.println("dialog showing " + d.isShowing() + " preview " + info.topNameText.getText() + " circle content visible " + info.findViewById(R.id.infoViewPager).isShown());
        System.out.println("add text " + ((TextView) info.findViewById(R.id.infoAddBook)).getText());
        info.findViewById(R.id.infoSaveReadBook).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("after remove " + ((TextView) info.findViewById(R.id.infoAddBook)).getText() + " self " + com.dravenex.kindle.mylabor.AkBookMa.isSelf("n1010") + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        info.findViewById(R.id.infoSaveReadBook).performClick();
        try { waitUntil("added", () -> com.dravenex.kindle.mylabor.AkBookMa.isSelf("n1010")); } catch (Throwable t) { System.out.println(t); }
        System.out.println("after add " + ((TextView) info.findViewById(R.id.infoAddBook)).getText() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        info.findViewById(R.id.infoReadBook).performClick();
        Intent r = shadowOf(info).getNextStartedActivity();
        System.out.println("read " + r + " " + r.getExtras());
        Thread.sleep(300);
        try { app.dialog.SayRootDialog sd = new app.dialog.SayRootDialog(info); sd.sayWindow.hideBackground = true; sd.open(info.currentBook, info); } catch (Throwable t) { t.printStackTrace(System.out); }
        android.app.Dialog d2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("say dialog " + d2 + " showing " + d2.isShowing());
        info.tagsView.getChildAt(0).performClick();
        Intent c = shadowOf(info).getNextStartedActivity();
        System.out.println("check " + c + " " + c.getExtras());
    }
}
