/*
 * Drives the store tab of MainActivity under Robolectric against the test server inherited from
 * AppTest. The static helpers find fragments, count and click RecyclerView rows, pull up
 * SmartRefreshLayout lists and build the activity a started intent names. Each test launches the
 * app, reaches a store page, follows taps into InfoActivity, AnotherActivity or BangActivity, and
 * checks intent extras and loaded rows. Answers arrive over real HTTP, so the tests poll with
 * waitUntil instead of idling the looper once. The last test points AkConf's link at a closed port
 * before launch so every screen fails, then restores the server link before tapping retry.
 */
package com.dravenex.kindle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookhim.AnotherActivity;
import com.dravenex.kindle.ui.bookline.BangActivity;
import com.dravenex.kindle.ui.bookline.BangFragment;
import com.dravenex.kindle.ui.lord.AkCityFragment;
import com.dravenex.kindle.ui.lord.CitySmFragment;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.winton.bottomnavigationview.NavigationView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the store tab, its special lists and the rankings, from MainActivity's store tab. */
public class StoreTest extends AppTest {

    /**
     * Returns the first fragment in the activity's support FragmentManager that is an instance of
     * cls, subclasses included. Only fragments added to that manager are searched, not child
     * fragments.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        // Throwing an AssertionError instead of returning null turns a missing fragment into a
        // test failure at the lookup itself.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Counts the rows of the RecyclerView with that id under root. A list whose adapter is not set
     * yet counts as 0, so waitUntil conditions can poll it before the first load.
     */
    static int count(View root, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Lays the list out, taps the clickable view of row position and returns the started intent. */
    static Intent clickRow(Activity activity, View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Measuring 720 px wide and up to 8000 px tall, then laying out at the measured height,
        // makes the RecyclerView bind enough rows for findViewHolderForAdapterPosition. A row that
        // does not fit would give a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        // performClick returns true only when a listener ran. If no view in the row has a
        // listener, clickable returns null and the call fails.
        assertTrue(clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick());
        // getNextStartedActivity removes the intent it returns, so each call sees only starts
        // since the previous read. It gives null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search, in child order, for the first view with an OnClickListener, starting
     * with the view itself. Returns null when nothing in the subtree has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void assertOpensBook(Intent intent, String novelId, boolean root) {
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(novelId, intent.getStringExtra("INFO_AUTHOR"));
        // The default for INFO_ROOT is the opposite of the expected value, so an intent without
        // that extra fails instead of passing by default.
        assertEquals(root, intent.getBooleanExtra("INFO_ROOT", !root));
    }

    /** A pull-up on the list, until its page's answer is in and the footer is back at rest. */
    static void pullUp(SmartRefreshLayout layout) {
        // The assertion fails when the layout refuses to begin loading. The simulated second then
        // advances the main looper's clock.
        assertTrue(layout.autoLoadMore(0, 1, 1f, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the answer comes over HTTP in real time, maybe after that simulated second; the footer's
        // closing animation then needs the clock to move on
        waitUntil("the end of the load", () -> {
            // Each poll moves the simulated clock 100 ms, so animations progress while real time
            // passes for the HTTP answer. The load is over once the state is back to None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        });
    }

    /** An address where nothing listens. */
    static String closedLink() throws IOException {
        // Port 0 lets the system pick a free port. Closing the socket on return leaves it unbound,
        // so connections to it are refused unless something else takes the port meanwhile.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /**
     * True only when the view holds an akInfoRetry view and isShown holds for it, meaning it and
     * all its ancestors are visible.
     */
    static boolean showsRetry(View circle) {
        View retry = circle.findViewById(R.id.akInfoRetry);
        return retry != null && retry.isShown();
    }

    /** Builds the activity a started intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The unchecked cast trusts the caller's T, so a mismatch fails only as a
        // ClassCastException where the result is assigned. setup() runs create, start, postCreate,
        // resume and visible.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Selects the bottom bar's entry at index 1, expected to show AkCityFragment, then takes pager
     * item index from its FragmentPagerAdapter.
     */
    private static CitySmFragment storePage(MainActivity main, int index) {
        ((NavigationView) main.findViewById(R.id.guaBottomBar)).select(1);
        ViewPager pager = fragment(main, AkCityFragment.class).getView().findViewById(R.id.cityPager);
        CitySmFragment page = (CitySmFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The page is returned only after its first block has books, so callers can read the
        // adapters directly.
        waitUntil("the store's blocks", () -> page.citySmAdapter1.getItemCount() > 0);
        return page;
    }

    /**
     * Collects the _id of every book in the page's four blocks. Because the result is a Set, a
     * book shown in several blocks counts once.
     */
    static Set<String> ids(CitySmFragment page) {
        Set<String> ids = new HashSet<>();
        for (List<UrbanBook> block : Arrays.asList(page.citySmAdapter1.books, page.launcherAdapter.books,
                page.citySmAdapter2.books, page.bangAdapter.books)) {
            for (UrbanBook book : block) ids.add(book._id);
        }
        return ids;
    }

    /**
     * Checks four things: channel 0 fills three blocks with six books each; the second ranking
     * strip shows books of topBangs' second entry; the other channel shares no book id with the
     * first; and rows in three lists open InfoActivity with that row's id and INFO_ROOT true.
     */
    @Test
    public void storeHomeShowsEachChannelsBlocksAndOpensABook() throws Exception {
        MainActivity main = launch();
        CitySmFragment first = storePage(main, 0);
        View root = first.getView();
        assertEquals(6, first.citySmAdapter1.getItemCount());
        assertEquals(6, first.launcherAdapter.getItemCount());
        assertEquals(6, first.citySmAdapter2.getItemCount());
        // the second ranking strip shows that ranking's books
        root.findViewById(R.id.citySmText1).performClick();
        assertTrue(root.findViewById(R.id.citySmText1).isSelected());
        // containsAll proves every shown book belongs to that ranking, not that the whole ranking
        // is shown.
        assertTrue(first.topBangs.get(1).akUbronBangs1.containsAll(first.bangAdapter.books));
        // the other channel's title switches the pager to that channel, whose books are all others
        View city = fragment(main, AkCityFragment.class).getView();
        // Clicking the navigator's second title view must move the pager to item 1.
        MagicIndicator indicator = city.findViewById(R.id.cityIndictor);
        ((View) ((CommonNavigator) indicator.getNavigator()).getPagerTitleView(1)).performClick();
        assertEquals(1, ((ViewPager) city.findViewById(R.id.cityPager)).getCurrentItem());
        CitySmFragment second = storePage(main, 1);
        assertNotEquals(first.cityId, second.cityId);
        // Disjoint ids show that the two pages did not load the same channel's books.
        assertTrue(Collections.disjoint(ids(first), ids(second)));
        // The rows are clicked on the first page's root even after the pager moved. Position 1 of
        // citySmList2 must match launcherAdapter, and position 2 of citySmList4 must match
        // bangAdapter.
        assertOpensBook(clickRow(main, root, R.id.citySmList1, 0), first.citySmAdapter1.books.get(0)._id, true);
        assertOpensBook(clickRow(main, root, R.id.citySmList2, 1), first.launcherAdapter.books.get(1)._id, true);
        assertOpensBook(clickRow(main, root, R.id.citySmList4, 2), first.bangAdapter.books.get(2)._id, true);
    }

    /**
     * Taps the three links. Each must start an activity whose REST_YE is 2, 4 and 1 in turn and
     * whose REST_SX equals the page's cityId. Only the last intent, with kind 1, is then built.
     */
    @Test
    public void latestFinishedAndNewListsOpenAnotherActivity() throws Exception {
        MainActivity main = launch();
        CitySmFragment page = storePage(main, 0);
        int[][] kinds = {{R.id.cityCrush2, 2}, {R.id.cityAnither, 4}, {R.id.cityCrush3, 1}};
        Intent intent = null;
        for (int[] kind : kinds) {
            page.getView().findViewById(kind[0]).performClick();
            // Lets any work the click queued on the main looper run before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(kind[1], intent.getIntExtra("REST_YE", -1));
            assertEquals(page.cityId, intent.getIntExtra("REST_SX", -1));
        }
        // the finished books of the page's channel
        AnotherActivity another = start(intent);
        View root = another.getWindow().getDecorView();
        waitUntil("the finished books", () -> count(root, R.id.anotherAkList) > 0);
        // The expected ids depend on the channel: cityId 0 gives these four, any other cityId the
        // three below.
        Set<String> finished = new HashSet<>(page.cityId == 0 ? Arrays.asList("n1001", "n1008", "n1009", "n1012")
                : Arrays.asList("n1003", "n1006", "n1011"));
        // Comparing sets ignores the order the server sends them in, yet still fails on a missing
        // or extra id.
        assertEquals(finished, new HashSet<>(Arrays.asList(another.adapter.books.stream().map(b -> b._id).toArray())));
        assertOpensBook(clickRow(another, root, R.id.anotherAkList, 0), another.adapter.books.get(0)._id, true);
    }

    /**
     * Expects the ranking in pages of six with two pages in all. A third pull-up leaves 12 rows.
     * Then bangOpen3 switches to a ranking of finished books only, and the monthly period tab
     * reloads six rows.
     */
    @Test
    public void rankingsByKindAndPeriodArePagedWithPullUp() throws Exception {
        MainActivity main = launch();
        CitySmFragment page = storePage(main, 0);
        page.getView().findViewById(R.id.cityCrushBang).performClick();
        BangActivity bang = start(shadowOf(main).getNextStartedActivity());
        BangFragment ranking = fragment(bang, BangFragment.class);
        View root = ranking.getView();
        SmartRefreshLayout refresh = root.findViewById(R.id.taxonSml);
        waitUntil("the first page", () -> count(root, R.id.bangList) == 6);
        pullUp(refresh);
        waitUntil("the second page", () -> count(root, R.id.bangList) == 12);
        // past the last page the rows stay and pull-up loading ends
        pullUp(refresh);
        waitUntil("the end of the list", () -> refresh.getState() == RefreshState.None);
        // The count is read after loading has ended, so any extra page would show here as more
        // than 12.
        assertEquals(12, count(root, R.id.bangList));
        root.findViewById(R.id.bangOpen3).performClick();
        // Once the first row is finished, every row is checked for the same flag.
        waitUntil("the finished ranking", () -> count(root, R.id.bangList) == 6 && ranking.bookList.get(0).isFinished);
        for (AksBaseBook book : ranking.bookList) assertTrue(book.isFinished);
        root.findViewById(R.id.textUrbonCate2).performClick();
        assertEquals("month", ranking.currentCategory.types);
        // currentCategory changes at the tap, before the reload. The wait covers the reload until
        // six rows are in and the layout is idle.
        waitUntil("the monthly ranking", () -> refresh.getState() == RefreshState.None && count(root, R.id.bangList) == 6);
        assertOpensBook(clickRow(bang, root, R.id.bangList, 0), ranking.bookList.get(0).novelId, true);
    }

    /**
     * With the link pointed at a closed port, the store page, the AnotherActivity list and the
     * ranking all fail their first load and show akInfoRetry. After server.baseUrl() is restored,
     * each retry button must load its list.
     */
    @Test
    public void withoutTheServerEachScreenShowsItsRetryViewAndRetryLoads() throws Exception {
        AkConf.setShowLink(closedLink());
        MainActivity main = launch();
        ((NavigationView) main.findViewById(R.id.guaBottomBar)).select(1);
        ViewPager pager = fragment(main, AkCityFragment.class).getView().findViewById(R.id.cityPager);
        // The page is read from the adapter directly instead of through storePage, because
        // storePage waits for books that never arrive here.
        CitySmFragment page = (CitySmFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitUntil("the store's retry view", () -> showsRetry(page.getView()));
        page.getView().findViewById(R.id.cityCrush2).performClick();
        AnotherActivity another = start(shadowOf(main).getNextStartedActivity());
        View anotherRoot = another.getWindow().getDecorView();
        waitUntil("the list's retry view", () -> showsRetry(anotherRoot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getView().findViewById(R.id.cityCrushBang).performClick();
        BangFragment ranking = fragment(start(shadowOf(main).getNextStartedActivity()), BangFragment.class);
        waitUntil("the ranking's retry view", () -> showsRetry(ranking.getView()));
        // The link is restored before any retry, so every retry reaches the server. The screens
        // keep their views, so each retry button is tapped in place.
        AkConf.setShowLink(server.baseUrl());
        page.getView().findViewById(R.id.akInfoRetry).performClick();
        anotherRoot.findViewById(R.id.akInfoRetry).performClick();
        ranking.getView().findViewById(R.id.akInfoRetry).performClick();
        // One condition covers all three screens, since their loads run at the same time over
        // HTTP.
        waitUntil("the books after retry", () -> page.citySmAdapter1.getItemCount() > 0
                && count(anotherRoot, R.id.anotherAkList) > 0 && count(ranking.getView(), R.id.bangList) == 6);
        assertTrue(anotherRoot.findViewById(R.id.anotherAkList).isShown());
    }
}
