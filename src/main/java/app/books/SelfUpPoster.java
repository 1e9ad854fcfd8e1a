package app.books;

import com.dravenex.kindle.mylabor.bus.AkSelfUp;

import eventing.EventHub;

/**
 * Posts an AkSelfUp event on the default EventHub when run.
 */
public final class SelfUpPoster implements Runnable {

    @Override
    public final void run() {
        EventHub.getDefault().post(new AkSelfUp());
    }
}
