/*
 * Animation that holds one fixed value and no keyframes. An empty keyframe list goes to the base
 * class and progress is only stored. Each read passes that value as both start and end to the
 * value callback, with the stored progress in every progress slot.
 */
package app.animation;

import androidx.annotation.Nullable;

import java.util.Collections;

import app.animation2.Keyframe;
import app.animation2.ValueCallback;

/**
 * Keyframe implementation for unchanging values.
 */
public final class StaticKeyframe<K, A> extends BaseKeyframeAnimation<K, A> {

  public final A value;

  public StaticKeyframe(ValueCallback<A> valueCallback, @Nullable A value) {
    super(Collections.<Keyframe<K>>emptyList());
    setValueCallback(valueCallback);
    this.value = value;
  }

  @Override public final float getEndProgress() {
    return 1f;
  }

  /**
   * Updates are passed on only when a value callback is set.
   */
  @Override public final void notifyUpdate() {
    if (valueCallback != null) {
      super.notifyUpdate();
    }
  }

  @Override public final void setProgress(float progress) {
    this.progress = progress;
  }

  @Override public final A getValue() {
    return valueCallback.getValueInternal(0f, 0f, value, value, progress, progress, progress);
  }

  @Override public final A getValueAt(Keyframe<K> keyframe, float keyframeProgress) {
    return getValue();
  }
}
