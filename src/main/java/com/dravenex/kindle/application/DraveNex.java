/*
 * Application object that sets up at process start: the file downloader, the reactive error
 * handler, the interface language, two quiet notification channels, activity lifecycle callbacks
 * and the ad SDKs. It stores itself in a static field so static helpers can reach resources. It
 * keeps per-activity overlay views for night mode and eye care, so each overlay is added once and
 * later removed from the same activity.
 */
package com.dravenex.kindle.application;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.NocturnalWork;
import com.dravenex.kindle.mylabor.spoken.Spoken;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.aksglobal.schoolkind.R;
import com.facebook.ads.AdSettings;
import com.liulishuo.filedownloader.FileDownloader;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.Arrays;
import java.util.WeakHashMap;

import app.reactive2.ReactivePlugins;
import lifecycle.LifecycleCallbacks;

public class DraveNex extends MultiDexApplication {

    /**
     * Set at the start of onCreate and read by getAppString, so it is null before the application
     * is created.
     */
    public static DraveNex instance;
    /**
     * Weak keys let a destroyed activity and its overlay view be collected without an explicit
     * removal.
     */
    public final WeakHashMap<Activity, View> nightOverlays = new WeakHashMap<>();
    public final WeakHashMap<Activity, View> eyeOverlays = new WeakHashMap<>();
    public int refCount;

    /**
     * Resolves a string resource through the application instance, so calling it before onCreate
     * throws a NullPointerException.
     */
    public static String getAppString(int resId) {
        return instance.getString(resId);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex.install loads the secondary dex files before any class in them is used.
        MultiDex.install(this);
    }

    /**
     * Brings the activity's night overlay in line with the stored setting. It adds one only if
     * none is recorded and removes the recorded one when the setting is off, so repeated calls
     * change nothing.
     */
    public final void updateNightMode(Activity activity) {
        if (activity == null) return;
        boolean nightOn = AkConf.getAkMoon();
        if (nightOn) {
            if (!nightOverlays.containsKey(activity)) {
                View overlay = NocturnalWork.nocturnalOn(activity);
                nightOverlays.put(activity, overlay);
            }
        } else {
            if (nightOverlays.containsKey(activity)) {
                NocturnalWork.nocturnalOff(activity, nightOverlays.get(activity));
                nightOverlays.remove(activity);
            }
        }
    }

    public final void updateEyeCare(Activity activity) {
        // Only AkBookActivity instances get the eye-care overlay; a null activity also fails the
        // instanceof test and returns here.
        if (!(activity instanceof AkBookActivity)) return;
        boolean eyeCareOn = AkConf.getAkEye();
        if (eyeCareOn) {
            if (!eyeOverlays.containsKey(activity)) {
                View overlay = NocturnalWork.watchOn(activity);
                eyeOverlays.put(activity, overlay);
            }
        } else {
            if (eyeOverlays.containsKey(activity)) {
                NocturnalWork.watchOff(activity, eyeOverlays.get(activity));
                eyeOverlays.remove(activity);
            }
        }
    }

    @Override
    public final void onCreate() {
        // instance is set before super.onCreate so code run during start-up can already use
        // getAppString.
        instance = this;
        super.onCreate();
        FileDownloader.setup(this);
        ReactivePlugins.resetErrorHandler();
        // The interface language chosen in the settings (stored by Spoken.spokenUp) applies from the start.
        Spoken.spoken = AkConf.getSayName();
        // Notification channels exist only on API 26 and above; both are low importance with
        // lights, vibration and sound turned off.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel akBookChannel = new NotificationChannel(
                    "AK_LETTER_DONE",
                    getString(R.string.book_to_phone),
                    NotificationManager.IMPORTANCE_LOW
            );
            akBookChannel.enableLights(false);
            akBookChannel.enableVibration(false);
            akBookChannel.setSound(null, null);
            NotificationChannel akSayChannel = new NotificationChannel(
                    "sayerch",
                    getString(R.string.begin_say),
                    NotificationManager.IMPORTANCE_LOW
            );
            akSayChannel.enableLights(false);
            akSayChannel.enableVibration(false);
            akSayChannel.setSound(null, null);
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(
                        Arrays.asList(akBookChannel, akSayChannel)
                );
            }
        }
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
        TradPlusSdk.setCnServer(false);
        TradPlusSdk.initSdk(this, getString(R.string.aksee_id_medium));
        AdSettings.setDataProcessingOptions(new String[]{});
    }
}
