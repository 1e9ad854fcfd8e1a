/*
 * A float keyframe value: each createAnimation call builds a new FloatKeyframeAnimation over the
 * keyframes handed to the base class, so separate callers get separate animation objects.
 */
package animation;

import animatable.BaseAnimatableValue;
import app.animation.BaseKeyframeAnimation;
import app.animation.FloatKeyframeAnimation;
import app.animation2.Keyframe;

import java.util.ArrayList;

public final class FloatAnimatableValue extends BaseAnimatableValue<Float, Float> {

  public FloatAnimatableValue(ArrayList<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override
  public final BaseKeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }
}
