/*
 * An integer keyframe value that accepts any List, unlike the ArrayList-only integer value, and
 * builds a new IntegerValueKeyframeAnimation over the base class's keyframes on each
 * createAnimation call.
 */
package animation;

import animatable.BaseAnimatableValue;
import app.animation.BaseKeyframeAnimation;
import keyframe.IntegerValueKeyframeAnimation;
import app.animation2.Keyframe;

import java.util.List;

public final class IntegerKeyframeAnimatableValue extends BaseAnimatableValue<Integer, Integer> {

  public IntegerKeyframeAnimatableValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public final BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new IntegerValueKeyframeAnimation(keyframes);
  }
}
