/*
 * Drives a sleep timer on a SayerService. On each unpaused run it adds 1000 ms to elapsed,
 * broadcasts the remaining time and refreshes the notification. Once elapsed reaches timeout it
 * stops speech, broadcasts the end, cancels the timer and stops the service.
 */
package app.tts;

import android.content.Intent;

import com.dravenex.kindle.reader.readtone.SayerService;
import com.dravenex.kindle.reader.readtone.TtsSpeaker;

import java.util.TimerTask;

public final class SayerTimerTask extends TimerTask {

    public final SayerService service;
    public final Long timeout;

    public SayerTimerTask(SayerService service, Long timeout) {

        this.service = service;
        this.timeout = timeout;
    }

    @Override
    public final void run() {

        // While paused, elapsed does not advance, so paused time never counts toward the timeout.
        if (service.paused)
            return;

        // Each run counts as one second, which matches the elapsed total only if the task is
        // scheduled every 1000 ms.
        service.elapsed += 1000;

        Intent intent = new Intent("sayer_ak_timeover");
        intent.putExtra("aksayer_para_to", service.formatRemaining());
        intent.putExtra("sayer_ak_date", service.timerDuration);
        service.sendBroadcast(intent);

        service.updateNotification(service.book);

        // With a timeout of 60000, this fires on the 60th unpaused run.
        if (service.elapsed >= timeout) {

            TtsSpeaker speaker = service.speaker;

            if (speaker != null) {
                speaker.stop();
            }

            service.sendBroadcast(new Intent("sayer_ak_btm_out"));

            if (service.timer != null) {

                service.timer.cancel();
            }

            service.stopSelf();
        }
    }
}
