/*
 * A keyframe value over SizeValue keyframes, the type AnimatableTransform uses for its scale; each
 * createAnimation call builds a new SizeKeyframeAnimation over the keyframes held by the base
 * class.
 */
package animation;

import animatable.BaseAnimatableValue;
import app.animation.BaseKeyframeAnimation;
import app.animation.SizeKeyframeAnimation;
import app.animation2.Keyframe;
import value.SizeValue;

import java.util.ArrayList;

public final class SizeAnimatableValue extends BaseAnimatableValue<SizeValue, SizeValue> {

  public SizeAnimatableValue(ArrayList<Keyframe<SizeValue>> keyframes) {
    super(keyframes);
  }

  @Override
  public final BaseKeyframeAnimation<SizeValue, SizeValue> createAnimation() {
    return new SizeKeyframeAnimation(keyframes);
  }
}
