/*
 * When an animation ends, switches a SayWindow to its reading state. The read view and the to-say
 * button become visible, the say content and the save button leave the layout, the finish button
 * gets a new icon, and the head view is recolored from the current theme.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.view.View;
import android.view.animation.Animation;

import app.kindle.reader.ReaderSettings;
import app.kindle.reader.ThemeStyle;

import com.aksglobal.schoolkind.R;

/**
 * Animation listener.
 */
public final class SayWindowShowListener implements Animation.AnimationListener {

    public final SayWindow window;

    public SayWindowShowListener(SayWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        window.readView.setVisibility(View.VISIBLE);
        window.sayContent.setVisibility(View.GONE);
        window.toSayButton.setVisibility(View.VISIBLE);
        window.saveBooksButton.setVisibility(View.GONE);
        window.finishButton.setImageResource(R.mipmap.ic_aksay_see);
        // The head color is built from readStyle.currentTheme as it stands when the animation ends.
        final ThemeStyle style = ReaderSettings.buildThemeStyle(window.readStyle.currentTheme, window.getContext());
        // colorRes is a color resource id, resolved here to a color value before it is applied.
        window.headView.setBackgroundColor(window.getResources().getColor(style.colorRes));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
