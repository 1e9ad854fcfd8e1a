/*
 * An integer keyframe value that takes an ArrayList of keyframes; each createAnimation call wraps
 * the base class's keyframes in a new IntegerKeyframeAnimation, so each caller gets its own
 * animation object.
 */
package animation;

import animatable.BaseAnimatableValue;
import app.animation.BaseKeyframeAnimation;
import app.animation.IntegerKeyframeAnimation;
import app.animation2.Keyframe;

import java.util.ArrayList;

public final class IntegerAnimatableValue extends BaseAnimatableValue<Integer, Integer> {

  public IntegerAnimatableValue(ArrayList<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public final BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation(keyframes);
  }
}
