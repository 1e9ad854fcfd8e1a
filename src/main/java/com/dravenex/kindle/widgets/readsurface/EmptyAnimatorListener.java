/*
 * Animator listener whose callbacks are all AnimatorListenerAdapter's empty defaults.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {
}
