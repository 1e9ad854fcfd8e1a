package app.books;

import com.dravenex.kindle.mylabor.bus.AkSelfUp;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an AkSelfUp event on the default EventBus when run.
 */
public final class SelfUpPoster implements Runnable {

    @Override
    public final void run() {
        EventBus.getDefault().post(new AkSelfUp());
    }
}
