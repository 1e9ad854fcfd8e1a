/*
 * Checks that the running application is DraveNex and that launching shows MainActivity with its
 * bottom bar and a five-page pager.
 */
package com.dravenex.kindle;

import androidx.viewpager.widget.ViewPager;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.winton.bottomnavigationview.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void launcherIntentOpensMainActivityWithBottomBarAndPager() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DraveNex);
        MainActivity main = launch();
        NavigationView bar = main.findViewById(R.id.guaBottomBar);
        ViewPager pager = main.findViewById(R.id.akHomePager);
        assertNotNull(bar);
        assertEquals(5, pager.getAdapter().getCount());
        // Index 4 is the last of the five pages (0 to 4); selecting it on the bar must move the
        // pager too.
        bar.select(4);
        assertEquals(4, pager.getCurrentItem());
    }
}
