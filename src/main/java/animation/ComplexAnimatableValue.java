/*
 * A raw-typed keyframe value whose createAnimation wraps the inherited keyframes in a new
 * TextKeyframeAnimation on each call.
 */
package animation;

import animatable.BaseAnimatableValue;
import app.animation.BaseKeyframeAnimation;
import app.animation.TextKeyframeAnimation;

import java.util.ArrayList;

public final class ComplexAnimatableValue extends BaseAnimatableValue {

  public ComplexAnimatableValue(ArrayList keyframes) {
    super(keyframes);
  }

  @Override
  public final BaseKeyframeAnimation createAnimation() {
    return new TextKeyframeAnimation(keyframes);
  }
}
