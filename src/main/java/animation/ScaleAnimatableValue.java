/*
 * A keyframe value over ScaleValue keyframes; createAnimation returns a new ScaleKeyframeAnimation
 * built on the keyframes stored by the base class, so each caller works with its own animation
 * object.
 */
package animation;

import animatable.BaseAnimatableValue;
import app.animation.BaseKeyframeAnimation;
import app.animation.ScaleKeyframeAnimation;
import model.ScaleValue;
import app.animation2.Keyframe;

import java.util.ArrayList;

public final class ScaleAnimatableValue extends BaseAnimatableValue<ScaleValue, ScaleValue> {

  public ScaleAnimatableValue(ArrayList<Keyframe<ScaleValue>> keyframes) {
    super(keyframes);
  }

  @Override
  public final BaseKeyframeAnimation<ScaleValue, ScaleValue> createAnimation() {
    return new ScaleKeyframeAnimation(keyframes);
  }
}
