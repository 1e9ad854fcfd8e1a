/*
 * Home screen that builds five fragments into a pager and keeps the pager and the bottom bar on
 * the same index in both directions. Intent reading for the listening bubble runs at creation and
 * again in onNewIntent. The bubble's clicks drive SayerService. After the tabs are set up,
 * initData shows at most one prompt: the rate dialog, or else the notification dialog when
 * notifications are off. Its handlers are the RateListener callbacks below.
 */
package com.dravenex.kindle.ui.lord;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkGoogle;
import com.dravenex.kindle.reader.readtone.SayerService;
import com.dravenex.kindle.tablesurface.adapter.HomePageAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.widgets.readsurface.HomeSayView;
import com.aksglobal.schoolkind.R;
import com.winton.bottomnavigationview.NavigationView;

import java.util.ArrayList;

import app.dialog.NotificationDialog;
import app.dialog.RateDialog;
import app.listeners.MixedActionClickListener;
import app.tts.BookLauncher;
import base.BasePresenter;

/**
 * Home screen: five tabs in a pager switched by the bottom bar (shelf, store, category hub,
 * category lists, settings), and the floating "now listening" bubble, shown when the screen is
 * opened from the read-aloud notification (extra AK_WELCOM).
 */
public class MainActivity extends AkActivityStatus<BasePresenter> implements RateDialog.RateListener {

    /**
     * Marker type; MainActivityCallbackHolder carries one as a NotificationDialog listener.
     */
    public interface ActivityCallback {
    }

    /**
     * These views come from the view binding that the base onCreate performs before initData runs.
     */
    ViewPager akHomePager;
    NavigationView guaBottomBar;
    ImageView akSayImg;
    ImageView akSayResume;
    HomeSayView akSayStage;

    /**
     * Whether the bubble's resume button last asked the service to pause.
     */
    public boolean sayPaused;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final BasePresenter createPresenter() {
        // With no presenter, the base class skips both the presenter wiring and its release.
        return null;
    }

    @Override
    public final void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AirsFragment());
        fragments.add(new AkCityFragment());
        fragments.add(new UrbonCateSmFragment());
        fragments.add(new UrbonCateFragment());
        fragments.add(new AkSetFragment());
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.lb_shelf));
        titles.add(getString(R.string.lb_store));
        titles.add(getString(R.string.lb_category));
        titles.add(getString(R.string.lb_ranking));
        titles.add(getString(R.string.lb_settings));
        akHomePager.setAdapter(new HomePageAdapter(getSupportFragmentManager(), fragments, titles));
        // With a limit equal to the page count, every page stays alive, so switching tabs does not
        // recreate fragments.
        akHomePager.setOffscreenPageLimit(fragments.size());
        ArrayList<NavigationView.Model> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new NavigationView.Model(title, 0, 0));
        }
        guaBottomBar.setItems(tabs);
        // Passing false to setCurrentItem switches pages without the scroll animation.
        guaBottomBar.setOnTabSelectedListener(index -> akHomePager.setCurrentItem(index, false));
        guaBottomBar.select(0);
        // A swipe of the pager moves the bar along.
        akHomePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skips the select when the bar already shows the page, as after a tab tap that
                // moved the pager.
                if (guaBottomBar.getSelected() != position) {
                    guaBottomBar.select(position);
                }
            }
        });
        // Run here for a fresh launch and in onNewIntent for a relaunch into this instance, so the
        // bubble appears in both cases.
        readWelcome(getIntent());
        // The rate prompt takes priority; the notification dialog is only considered when no rate
        // prompt is due.
        if (AkGoogle.getAkGoogle().lookNeedGoogle(this)) {
            RateDialog rateDialog = new RateDialog(this);
            rateDialog.show();
            rateDialog.bindListener(this);
        } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            NotificationDialog dialog = new NotificationDialog(this);
            dialog.show();
            dialog.okView.setOnClickListener(v -> {
                // The permission request or the settings page is started before the dialog closes.
                askNotifications();
                dialog.dismiss();
            });
            dialog.dismissView.setOnClickListener(new MixedActionClickListener(dialog, null, 4));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readWelcome(intent);
    }

    /**
     * The read-aloud notification opens this screen with AK_WELCOM; the bubble then shows.
     */
    public final void readWelcome(Intent intent) {
        if (intent != null && intent.getBooleanExtra("AK_WELCOM", false)) {
            // Resets the pause state and its icon, so the bubble always opens in the playing
            // state.
            sayPaused = false;
            akSayResume.setImageResource(R.mipmap.ic_aksay_resume);
            akSayStage.setVisibility(View.VISIBLE);
        }
    }

    public final void askNotifications() {
        // From API 33 notifications need a runtime permission, requested here with request code 1.
        // Older releases instead open this app's notification settings page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        } else {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        }
    }

    /**
     * Clicks of the listening bubble.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.akSayImg:
                // Reopens the listening window on the book last listened to.
                BookLauncher.getInstance().open(AkBookMa.lookAkBooks(AkConf.getPreviousBook()), this);
                break;
            case R.id.akSayResume: {
                // Flips the state first and then sends the new value, so a first tap sends true
                // (pause) and a second sends false. The icon below follows the same value.
                sayPaused = !sayPaused;
                Intent intent = new Intent(this, SayerService.class);
                intent.setAction("sayer_ak_pause");
                intent.putExtra("aksayer_para_pa", sayPaused);
                SayerService.startServiceCompat(this, intent);
                akSayResume.setImageResource(sayPaused ? R.mipmap.ic_aksay_pplay : R.mipmap.ic_aksay_resume);
                break;
            }
            case R.id.akSayFinish:
                // Stops the read-aloud service and hides the bubble; it reappears only through
                // another AK_WELCOM intent.
                SayerService.quit(this);
                akSayStage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRate() {
        // Hands the rate choice to AkGoogle, which is given this activity.
        AkGoogle.getAkGoogle().toGoogle(this);
    }

    @Override
    public final void onLater() {
        onRateLater(this);
    }

    /**
     * "Later" on the rate prompt: the time is stored. The prompt's click listener has stored
     * RATED_HAS before, so the prompt does not come back.
     */
    public void onRateLater(Context context) {
        // Stores the current time in milliseconds through AkConf; the context argument is not
        // used.
        AkConf.setPreRated(System.currentTimeMillis());
    }
}
