/*
 * Handles two kinds of click by action code. Code 0 restarts initialisation on a SayInitDialog.
 * Any other code plays the dialog-in animation on the read-aloud window's read view. The target is
 * typed as KeyEvent.Callback so that both a dialog and a view can be passed, but each code still
 * needs its matching concrete type.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dravenex.kindle.widgets.readsurface.SayWindowShowListener;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.selfviews.SayContent;
import com.aksglobal.schoolkind.R;

public final class AnimatedClickListener implements View.OnClickListener {

    public final int action;
    public final KeyEvent.Callback target;

    public AnimatedClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    private void retryInit() {
        ((SayInitDialog) target).startInit();
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                retryInit();
                break;
            default: {
                SayWindow speaker = (SayWindow) ((SayContent) target).rootListener;
                Context context = speaker.getContext();
                View readView = speaker.readView;
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_in);
                animation.setAnimationListener(new SayWindowShowListener(speaker));
                // With no read view the animation never starts, so the show listener is never
                // called.
                if (readView != null) {
                    readView.startAnimation(animation);
                }
                break;
            }
        }
    }
}
