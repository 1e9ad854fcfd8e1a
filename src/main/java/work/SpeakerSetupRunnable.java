package work;

import android.content.Context;

import com.dravenex.kindle.reader.readtone.TtsSpeaker;

/**
 * Background work started from the listening window. Kind 3 runs once the voice files are in
 * place: it builds the shared speaker, whose constructor sets up the offline engine, off the main
 * thread.
 */
public final class SpeakerSetupRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public SpeakerSetupRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // The returned speaker is not kept: the call only makes getInstance build the
                // shared speaker. Any other kind does nothing.
                TtsSpeaker.getInstance((Context) target);
                break;
            default:
                break;
        }
    }
}
