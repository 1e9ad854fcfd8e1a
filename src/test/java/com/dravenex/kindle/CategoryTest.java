/*
 * Drives the category screens of a launched MainActivity under Robolectric against the fixture
 * server, and checks what each list shows and which screen each tap opens. The hub and browse
 * fragments are reached by selecting bottom-bar tabs 2 and 3. hub() waits for the hub's
 * categories, and openCategory() turns a slug into the Intent its row's tap starts. Those Intents
 * are then started as TaxonActivity or CheckActivity, so every later step needs the hub loaded
 * first. Two tests point AkConf's link at a silent socket or a closed link, to check request
 * cancellation and retry views, and then restore the fixture server's URL.
 */
package com.dravenex.kindle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkHttp;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.adapter.CheckAdapter;
import com.dravenex.kindle.tablesurface.adapter.HomePageAdapter;
import com.dravenex.kindle.ui.booksort.TaxonActivity;
import com.dravenex.kindle.ui.booksort.TaxonFragment;
import com.dravenex.kindle.ui.booktender.CheckActivity;
import com.dravenex.kindle.ui.booktender.CheckFragment;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.dravenex.kindle.ui.lord.UrbonCateFragment;
import com.dravenex.kindle.ui.lord.UrbonCateSmFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.winton.bottomnavigationview.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.Arrays;

import okhttp3.Dispatcher;

import static com.dravenex.kindle.StoreTest.assertOpensBook;
import static com.dravenex.kindle.StoreTest.clickRow;
import static com.dravenex.kindle.StoreTest.closedLink;
import static com.dravenex.kindle.StoreTest.count;
import static com.dravenex.kindle.StoreTest.fragment;
import static com.dravenex.kindle.StoreTest.pullUp;
import static com.dravenex.kindle.StoreTest.showsRetry;
import static com.dravenex.kindle.StoreTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the category hub, browsing by category and sort, a category's pages, hashtags. */
public class CategoryTest extends AppTest {

    /**
     * Selects bottom-bar tab 2 and returns the hub only once its category adapter has at least one
     * row, so callers can read cateAdapter.categories without racing the load.
     */
    private static UrbonCateSmFragment hub(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.guaBottomBar)).select(2);
        UrbonCateSmFragment hub = fragment(main, UrbonCateSmFragment.class);
        waitUntil("the category groups", () -> hub.cateAdapter.getItemCount() > 0);
        return hub;
    }

    /** The hub's tap on the category with the given slug (group 0: all categories). */
    private static Intent openCategory(MainActivity main, UrbonCateSmFragment hub, String slug) {
        // The loop index is clicked as a row position in urbonCateSmList, so this relies on that
        // list showing cateAdapter.categories in the same order, one row each.
        for (int i = 0; i < hub.cateAdapter.categories.size(); i++) {
            if (slug.equals(hub.cateAdapter.categories.get(i).akCategoryDet)) {
                return clickRow(main, hub.getView(), R.id.urbonCateSmList, i);
            }
        }
        // A slug missing from the fixture fails the test here rather than handing the caller a
        // null Intent to fail on later.
        throw new AssertionError("no category " + slug);
    }

    @Test
    public void hubShowsCategoryGroupsAndItsRankingTab() throws Exception {
        MainActivity main = launch();
        UrbonCateSmFragment hub = hub(main);
        View root = hub.getView();
        // The fixture yields exactly 11 category groups, and each of the four other hub lists must
        // have at least one row.
        assertEquals(11, hub.cateAdapter.getItemCount());
        for (int list : new int[]{R.id.urbonCateSmList1, R.id.urbonCateSmList2, R.id.urbonCateSmList3, R.id.urbonCateSmList4}) {
            assertTrue(count(root, list) > 0);
        }
        // The drama row must start TaxonActivity with its slug in the TAXON_MD extra.
        Intent taxon = openCategory(main, hub, "drama");
        assertEquals(TaxonActivity.class.getName(), taxon.getComponent().getClassName());
        assertEquals("drama", taxon.getStringExtra("TAXON_MD"));
        // The second title switches the hub to its ranking tab: bangList becomes visible and the
        // category content is hidden, then the list fills to six rows before row 0 is tapped.
        root.findViewById(R.id.urbonCateSmTit2).performClick();
        assertTrue(root.findViewById(R.id.bangList).isShown());
        assertTrue(!root.findViewById(R.id.urbonCateSmContent).isShown());
        waitUntil("the ranking list", () -> count(root, R.id.bangList) == 6);
        assertOpensBook(clickRow(main, root, R.id.bangList, 0), hub.bangAdapter.books.get(0).novelId, true);
    }

    /**
     * On the browse tab the first category shows one book, the textUrbon9 filter shows two drama
     * books, and a pull-up must return the layout to None with still two rows, so nothing is
     * appended.
     */
    @Test
    public void browseByCategoryAndSortPagedWithPullUp() throws Exception {
        MainActivity main = launch();
        ((NavigationView) main.findViewById(R.id.guaBottomBar)).select(3);
        UrbonCateFragment browse = fragment(main, UrbonCateFragment.class);
        View root = browse.getView();
        waitUntil("the first category's books", () -> count(root, R.id.textUrbonRecycler) == 1);
        root.findViewById(R.id.textUrbon9).performClick();
        waitUntil("the drama books", () -> count(root, R.id.textUrbonRecycler) == 2);
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        pullUp(refresh);
        waitUntil("the end of the list", () -> refresh.getState() == RefreshState.None);
        assertEquals(2, count(root, R.id.textUrbonRecycler));
        // textUrbonCate5 narrows the drama list to one book, n1012; it is checked both in the
        // fragment's books and through the Intent its row opens.
        root.findViewById(R.id.textUrbonCate5).performClick();
        waitUntil("the finished drama books", () -> count(root, R.id.textUrbonRecycler) == 1);
        assertEquals("n1012", browse.books.get(0).novelId);
        assertOpensBook(clickRow(main, root, R.id.textUrbonRecycler, 0), "n1012", true);
        // a filter without books shows the empty view
        root.findViewById(R.id.textUrbon1).performClick();
        // The null check keeps the condition false, instead of throwing, while fontNeverBean
        // cannot yet be found in the view tree.
        waitUntil("the empty view", () -> root.findViewById(R.id.fontNeverBean) != null && root.findViewById(R.id.fontNeverBean).isShown());
    }

    /**
     * Opens drama's TaxonActivity through the hub's own tap Intent; the pager's first four titles
     * must equal the ak_categories array, so that resource and the page order change together.
     */
    @Test
    public void aCategoryOpensFourSortedPagesOfItsBooks() throws Exception {
        MainActivity main = launch();
        TaxonActivity taxon = start(openCategory(main, hub(main), "drama"));
        ViewPager pager = taxon.findViewById(R.id.bangVPager);
        HomePageAdapter pages = (HomePageAdapter) pager.getAdapter();
        assertEquals(Arrays.asList(taxon.getResources().getStringArray(R.array.ak_categories)), pages.titles.subList(0, 4));
        // Pages 0 and 2 come straight from the adapter; the fixture gives page 0 two books and
        // page 2 one, n1012.
        TaxonFragment popular = (TaxonFragment) pages.getItem(0);
        TaxonFragment finished = (TaxonFragment) pages.getItem(2);
        waitUntil("the pages' books", () -> popular.adapter.getItemCount() == 2 && finished.adapter.getItemCount() == 1);
        assertEquals("n1012", finished.books.get(0).novelId);
        // The pull-up on page 0 must end idle with still two rows; then row 1 must open the book
        // at books index 1.
        pullUp(popular.getView().findViewById(R.id.taxonSml));
        waitUntil("the end of the list", () -> ((SmartRefreshLayout) popular.getView().findViewById(R.id.taxonSml)).getState() == RefreshState.None);
        assertEquals(2, popular.adapter.getItemCount());
        assertOpensBook(clickRow(taxon, popular.getView(), R.id.bangList, 1), popular.books.get(1).novelId, true);
    }

    @Test
    public void aHashtagFromTheHubListsItsBooks() throws Exception {
        MainActivity main = launch();
        UrbonCateSmFragment hub = hub(main);
        // Row 0 of urbonCateSmList1 is a hashtag whose Intent carries the tag in CHECK_MD, and
        // every book the CheckActivity list shows must contain that tag in its hashtag field.
        Intent intent = clickRow(main, hub.getView(), R.id.urbonCateSmList1, 0);
        String tag = intent.getStringExtra("CHECK_MD");
        CheckActivity check = start(intent);
        CheckFragment books = fragment(check, CheckFragment.class);
        CheckAdapter adapter = books.adapter;
        waitUntil("the tagged books", () -> adapter.getItemCount() > 0);
        for (AksBaseBook book : adapter.books) assertTrue(book.hashtag.contains(tag));
        pullUp(books.getView().findViewById(R.id.taxonSml));
        waitUntil("the end of the list", () -> ((SmartRefreshLayout) books.getView().findViewById(R.id.taxonSml)).getState() == RefreshState.None);
        assertOpensBook(clickRow(check, books.getView(), R.id.bangList, 0), adapter.books.get(0).novelId, true);
        // each row's category line tells whether the book is finished
        View row = ((RecyclerView) books.getView().findViewById(R.id.bangList)).findViewHolderForAdapterPosition(0).itemView;
        // The expected text is the finished or unfinished string passed through
        // ToolSpoken.spokenUp, matching the conversion the row applies.
        assertEquals(ToolSpoken.spokenUp(check.getString(adapter.books.get(0).isFinished ? R.string.totaly_finish : R.string.half_fnish)),
                ((TextView) row.findViewById(R.id.holderAkCategory)).getText().toString());
    }

    @Test
    public void leavingACategoryOrHashtagListBeforeItsBooksArriveEndsTheirRequests() throws Exception {
        MainActivity main = launch();
        UrbonCateSmFragment hub = hub(main);
        // Both Intents are taken while the fixture server still answers, and background work is
        // drained so no hub request is running when the dispatcher is counted.
        Intent[] lists = {openCategory(main, hub, "drama"), clickRow(main, hub.getView(), R.id.urbonCateSmList1, 0)};
        awaitBackgroundWork();
        Dispatcher http = AkHttp.getClient().dispatcher();
        try (ServerSocket silent = new ServerSocket(0)) { // takes requests and never answers
            // Port 0 makes the OS pick a free port; with AkConf pointed there, each list's request
            // hangs and is still running when its screen is torn down.
            AkConf.setShowLink("http://127.0.0.1:" + silent.getLocalPort());
            for (Intent intent : lists) {
                // The activity class is loaded by the name in the Intent, so one loop covers both
                // TaxonActivity and CheckActivity.
                ActivityController<?> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                waitUntil("the list's request", () -> http.runningCallsCount() > 0);
                // After pause, stop and destroy and drained background work, OkHttp's dispatcher
                // must report zero running calls; the screen's short class name labels a failure.
                screen.pause().stop().destroy();
                awaitBackgroundWork();
                assertEquals(intent.getComponent().getShortClassName(), 0, http.runningCallsCount());
            }
        }
    }

    /**
     * Both hub Intents and browse's first load are taken before the link is closed, because once
     * it is closed the hub cannot supply them.
     */
    @Test
    public void withoutTheServerTheListsShowTheirErrorViewsAndRetryLoads() throws Exception {
        MainActivity main = launch();
        UrbonCateSmFragment hub = hub(main);
        Intent taxonIntent = openCategory(main, hub, "drama");
        Intent checkIntent = clickRow(main, hub.getView(), R.id.urbonCateSmList1, 0);
        UrbonCateFragment browse = fragment(main, UrbonCateFragment.class);
        waitUntil("the first category's books", () -> browse.books.size() == 1);
        // From here every request fails, so browse, the category page and the hashtag list must
        // each show their retry views.
        AkConf.setShowLink(closedLink());
        browse.getView().findViewById(R.id.textUrbon9).performClick();
        waitUntil("the browse retry view", () -> showsRetry(browse.getView()));
        TaxonActivity taxon = start(taxonIntent);
        TaxonFragment page = (TaxonFragment) ((HomePageAdapter) ((ViewPager) taxon.findViewById(R.id.bangVPager)).getAdapter()).getItem(0);
        waitUntil("the category's retry view", () -> showsRetry(page.getView()));
        CheckActivity check = start(checkIntent);
        CheckFragment tagged = fragment(check, CheckFragment.class);
        waitUntil("the hashtag's retry view", () -> showsRetry(tagged.getView()));
        // The fixture URL is restored before the retry taps, so the reloads succeed: the category
        // page gets two books, the hashtag list at least one, and browse the two drama books.
        AkConf.setShowLink(server.baseUrl());
        page.getView().findViewById(R.id.akInfoRetry).performClick();
        tagged.getView().findViewById(R.id.akInfoRetry).performClick();
        browse.getView().findViewById(R.id.akInfoRetry).performClick();
        waitUntil("the books after retry", () -> page.adapter.getItemCount() == 2 && tagged.adapter.getItemCount() > 0
                && browse.books.size() == 2);
        assertTrue(page.getView().findViewById(R.id.bangList).isShown());
    }
}
