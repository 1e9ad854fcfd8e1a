package com.dravenex.kindle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.widgets.readsurface.AkTag;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    @Test
    public void explore() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.bangXun).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(XunActivity.class.getName(), intent.getComponent().getClassName());
        XunActivity xun = Robolectric.buildActivity(XunActivity.class, intent).setup().get();
        RecyclerView hot = xun.findViewById(R.id.xunYourFavorite);
        AkTag hotTags = xun.findViewById(R.id.xunHotTags);
        waitUntil("hot list", () -> hot.getAdapter().getItemCount() > 0);
        System.out.println("hot " + hot.getAdapter().getItemCount() + " tags " + hotTags.getChildCount());
        EditText input = xun.findViewById(R.id.xunInput);
        input.setText("林");
        RecyclerView recoms = xun.findViewById(R.id.xunRecoms);
        waitUntil("suggestions", () -> recoms.getAdapter().getItemCount() > 0);
        System.out.println("recoms visible " + (recoms.getVisibility() == View.VISIBLE) + " " + recoms.getAdapter().getItemCount());
        input.setText("的");
        input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        RecyclerView results = xun.findViewById(R.id.xunResults);
        System.out.println("kw " + xun.keyword + " loading " + ((app.books.SearchPresenter) xun.presenter).loading);
        try { waitUntil("results", () -> results.getAdapter().getItemCount() > 0); } catch (Throwable t) {
        System.out.println("kw " + xun.keyword + " loading " + ((app.books.SearchPresenter) xun.presenter).loading + " never " + xun.findViewById(R.id.xunNever).getVisibility() + " list " + ((app.books.SearchPresenter) xun.presenter).bookList);
        }
        System.out.println("results " + results.getAdapter().getItemCount());
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = xun.findViewById(R.id.refreshLayout);
        for (String f : new String[]{"mEnableLoadMore","mFooterNoMoreData","mRefreshFooter","mState","mEnablePureScrollMode"}) { java.lang.reflect.Field fl = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField(f); fl.setAccessible(true); System.out.println(f + "=" + fl.get(refresh)); }
        System.out.println("auto " + refresh.autoLoadMore()); for (int i = 0; i < 40; i++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20);} 
        try { waitUntil("page 2", () -> results.getAdapter().getItemCount() > 6); } catch (Throwable t) {System.out.println(t);}
        System.out.println("results " + results.getAdapter().getItemCount() + " page " + xun.page);
        refresh.autoLoadMore(); for (int i = 0; i < 40; i++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20);} 
        try { waitUntil("page 3", () -> xun.page == 3 && !((app.books.SearchPresenter) xun.presenter).loading); } catch (Throwable t) {System.out.println(t);}
        System.out.println("results " + results.getAdapter().getItemCount() + " page " + xun.page + " state " + refresh.getState());
        AkTag tags = xun.findViewById(R.id.xunTags);
        System.out.println("history " + tags.getChildCount());
    }
}
