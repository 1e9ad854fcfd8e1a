package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dravenex.kindle.application.DraveNex;

/**
 * Registered by DraveNex. Every activity gets the night overlay matching the stored setting each
 * time it resumes (so a change made elsewhere shows on return), the reader also the eye-care
 * overlay; refCount counts the started activities.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final DraveNex app;

    public LifecycleCallbacks(DraveNex app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Increments here and decrements in onActivityStopped pair up. 0 means no activity of the
        // app is started.
        app.refCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        app.updateNightMode(activity);
        app.updateEyeCare(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        app.refCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops this activity's entries so neither collection keeps a destroyed activity.
        app.nightOverlays.remove(activity);
        app.eyeOverlays.remove(activity);
    }
}
