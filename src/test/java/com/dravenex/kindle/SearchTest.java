/*
 * Robolectric tests of the search screen XunActivity: hot tags and the search history, suggestions
 * while typing, keyboard searches paged with a pull-up, retry after a failure, and every button
 * that opens the screen. openSearch clicks a host's button, checks the recorded intent, builds the
 * screen through StoreTest.start and waits for its hot list. search types a keyword, fires the
 * field's action and waits until the presenter stops loading. Tests switch AkConf's link between
 * server.baseUrl() and closedLink() so that requests succeed or fail, and they read results
 * through the screen's adapters.
 */
package com.dravenex.kindle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.BookSame;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.lord.AkCityFragment;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.dravenex.kindle.ui.lord.UrbonCateFragment;
import com.dravenex.kindle.ui.lord.UrbonCateSmFragment;
import com.dravenex.kindle.widgets.readsurface.AkTag;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.winton.bottomnavigationview.NavigationView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contract.SearchContract;

import static com.dravenex.kindle.StoreTest.clickRow;
import static com.dravenex.kindle.StoreTest.closedLink;
import static com.dravenex.kindle.StoreTest.fragment;
import static com.dravenex.kindle.StoreTest.pullUp;
import static com.dravenex.kindle.StoreTest.showsRetry;
import static com.dravenex.kindle.StoreTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the search screen (XunActivity), started by the search buttons of the app's screens. */
public class SearchTest extends AppTest {

    /** A click; the main thread then runs what it queued (ButterKnife's debounce among it). */
    static void click(View view) {
        // performClick returns true only when a click listener handled the click.
        assertTrue(view.performClick());
        // Running the queued work lets debounced click handlers and posted UI updates happen
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a search button of host and builds the search screen it starts; its hot list loaded. */
    static XunActivity openSearch(Activity host, View button) throws Exception {
        click(button);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The started intent must target the search screen itself.
        assertEquals(XunActivity.class.getName(), intent.getComponent().getClassName());
        XunActivity xun = start(intent);
        waitUntil("the hot list", () -> xun.bangAdapter.getItemCount() > 0);
        return xun;
    }

    static XunActivity openFromShelf() throws Exception {
        MainActivity main = launch();
        return openSearch(main, main.findViewById(R.id.bangXun));
    }

    /** Types the keyword and presses the keyboard's action key, as the field's imeOptions set it. */
    static void search(XunActivity xun, String keyword) {
        EditText input = xun.findViewById(R.id.xunInput);
        input.setText(keyword);
        // Only the action bits of imeOptions are passed, the same code the keyboard's action key
        // would send.
        input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        waitUntil("the search", () -> !((SearchContract) xun.presenter).isLoading());
    }

    /** A pull-up on the results, until the page's answer is in and the footer is back at rest. */
    static void pull(XunActivity xun, SmartRefreshLayout more) {
        pullUp(more);
        waitUntil("the page", () -> {
            // Each poll moves looper time by 100 ms so that the footer's animations can finish and
            // it returns to RefreshState.None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !((SearchContract) xun.presenter).isLoading() && more.getState() == RefreshState.None;
        });
    }

    static List<String> texts(AkTag tags) {
        List<String> texts = new ArrayList<>();
        // Each child of the tag view is read as a TextView.
        for (int i = 0; i < tags.getChildCount(); i++) texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        return texts;
    }

    @Test
    public void hotTagSearchesAndTheHistoryIsKeptUntilCleared() throws Exception {
        MainActivity main = launch();
        XunActivity xun = openSearch(main, main.findViewById(R.id.bangXun));
        AkTag hot = xun.findViewById(R.id.xunHotTags);
        // Before any search, the history is empty and its clear button is hidden.
        assertTrue(texts(xun.findViewById(R.id.xunTags)).isEmpty());
        assertEquals(View.GONE, xun.findViewById(R.id.xunCleanRecord).getVisibility());
        String title = xun.bangAdapter.books.get(0).akUbronBkNa;
        // The first hot tag is the title of the first hot book.
        assertEquals(title, texts(hot).get(0));
        click(hot.getChildAt(0));
        waitUntil("the hot book", () -> xun.resAdapter.getItemCount() > 0);
        assertEquals(title, ((EditText) xun.findViewById(R.id.xunInput)).getText().toString());
        // The tapped tag's title is searched and appears among the results.
        assertTrue(xun.resAdapter.books.stream().anyMatch(book -> title.equals(book.title)));
        search(xun, "魔法");
        // A search with no results shows xunNever.
        assertTrue(xun.findViewById(R.id.xunNever).isShown());
        assertEquals(0, xun.resAdapter.getItemCount());

        XunActivity again = openSearch(main, main.findViewById(R.id.bangXun));
        // A new screen lists the history newest first.
        assertEquals(Arrays.asList("魔法", title), texts(again.findViewById(R.id.xunTags)));
        click(again.findViewById(R.id.xunCleanRecord));
        assertTrue(texts(again.findViewById(R.id.xunTags)).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.xunCleanRecord).getVisibility());
        // A third screen still shows the history empty, so the clearing is stored and not only
        // shown.
        assertTrue(texts(openSearch(main, main.findViewById(R.id.bangXun)).findViewById(R.id.xunTags)).isEmpty());
    }

    @Test
    public void typingSuggestsAndAPickedSuggestionIsSearched() throws Exception {
        XunActivity xun = openFromShelf();
        EditText input = xun.findViewById(R.id.xunInput);
        View suggestions = xun.findViewById(R.id.xunRecoms);
        // Typing alone, without the action key, brings up suggestions.
        input.setText("林");
        waitUntil("the suggestions", suggestions::isShown);
        assertEquals(Arrays.asList("林远舟"), xun.recAdapter.suggestions);
        // While text is in the field, xunEmpty shows and xunClean is hidden.
        assertTrue(xun.findViewById(R.id.xunEmpty).isShown());
        assertFalse(xun.findViewById(R.id.xunClean).isShown());
        clickRow(xun, suggestions, R.id.xunRecoms, 0);
        // Picking the author's name searches it, and the server returns 2 of that author's books.
        waitUntil("the author's books", () -> xun.resAdapter.getItemCount() == 2);
        assertEquals("林远舟", input.getText().toString());
        assertFalse(suggestions.isShown());
        for (BookSame book : xun.resAdapter.books) assertEquals("林远舟", book.author);
        // xunEmpty empties the field and returns to the start view: xunClean and the scroller
        // show, and akCircles is hidden.
        click(xun.findViewById(R.id.xunEmpty));
        assertEquals("", input.getText().toString());
        assertTrue(xun.findViewById(R.id.xunClean).isShown());
        assertTrue(xun.findViewById(R.id.xunScroller).isShown());
        assertFalse(xun.findViewById(R.id.akCircles).isShown());
    }

    @Test
    public void keyboardSearchPagesWithPullUpAndAResultOpensItsDetails() throws Exception {
        XunActivity xun = openFromShelf();
        search(xun, "的");
        // The first page holds 6 results.
        assertEquals(6, xun.resAdapter.getItemCount());
        SmartRefreshLayout more = xun.findViewById(R.id.refreshLayout);
        // With the link closed the pull-up fails, and the 6 results remain.
        AkConf.setShowLink(closedLink());
        pull(xun, more);
        assertEquals(6, xun.resAdapter.getItemCount());
        AkConf.setShowLink(server.baseUrl());
        // With the server back, the next pull adds a second page of 6, giving 12.
        pull(xun, more);
        assertEquals(12, xun.resAdapter.getItemCount());
        pull(xun, more);
        // A further pull adds nothing, and autoLoadMore then returns false.
        assertEquals(12, xun.resAdapter.getItemCount());
        assertFalse(more.autoLoadMore());
        Intent details = clickRow(xun, xun.findViewById(R.id.xunResults), R.id.xunResults, 0);
        assertEquals(InfoActivity.class.getName(), details.getComponent().getClassName());
        // The result's novelId travels as INFO_AUTHOR, and no INFO_ROOT is added.
        assertEquals(xun.resAdapter.books.get(0).novelId, details.getStringExtra("INFO_AUTHOR"));
        assertFalse(details.hasExtra("INFO_ROOT"));
    }

    @Test
    public void aFailedSearchShowsRetryWhichSearchesAgain() throws Exception {
        XunActivity xun = openFromShelf();
        View circle = xun.findViewById(R.id.akCircles);
        AkConf.setShowLink(closedLink());
        search(xun, "的");
        // The failed search shows the retry view inside akCircles.
        assertTrue(showsRetry(circle));
        AkConf.setShowLink(server.baseUrl());
        click(circle.findViewById(R.id.akInfoRetry));
        // Retry repeats the search against the restored server, which gives the same 6 results.
        waitUntil("the results", () -> xun.resAdapter.getItemCount() == 6);
        assertFalse(showsRetry(circle));
        assertTrue(xun.findViewById(R.id.xunResults).isShown());
    }

    @Test
    public void everySearchButtonOpensTheSearchScreen() throws Exception {
        MainActivity main = launch();
        NavigationView bar = main.findViewById(R.id.guaBottomBar);
        openSearch(main, main.findViewById(R.id.bangXun));
        // Tab 1 shows AkCityFragment, tab 3 UrbonCateFragment and tab 2 UrbonCateSmFragment.
        bar.select(1);
        openSearch(main, fragment(main, AkCityFragment.class).getView().findViewById(R.id.taxonXun));
        ViewPager pages = fragment(main, AkCityFragment.class).getView().findViewById(R.id.cityPager);
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        waitUntil("the store page", () -> page.getView() != null);
        View store = page.getView();
        // In the store page the xunInput view acts as a search button.
        openSearch(main, store.findViewById(R.id.xunInput));
        click(store.findViewById(R.id.cityCrushBang));
        // cityCrushBang starts the rankings screen, which has its own search button.
        Activity rankings = start(shadowOf(main).getNextStartedActivity());
        openSearch(rankings, rankings.findViewById(R.id.bangXun));
        bar.select(3);
        openSearch(main, fragment(main, UrbonCateFragment.class).getView().findViewById(R.id.xunInput));
        bar.select(2);
        UrbonCateSmFragment hub = fragment(main, UrbonCateSmFragment.class);
        waitUntil("the categories", () -> hub.cateAdapter.getItemCount() > 0);
        // The first row of each category list opens a screen that has its own taxonXun search
        // button.
        Activity category = start(clickRow(main, hub.getView(), R.id.urbonCateSmList, 0));
        openSearch(category, category.findViewById(R.id.taxonXun));
        Activity tag = start(clickRow(main, hub.getView(), R.id.urbonCateSmList1, 0));
        openSearch(tag, tag.findViewById(R.id.taxonXun));
    }
}
