/*
 * A raw-typed keyframe value whose createAnimation wraps the inherited keyframes in a new
 * ShapeKeyframeAnimation each time it is called.
 */
package animation;

import animatable.BaseAnimatableValue;
import app.animation.BaseKeyframeAnimation;
import app.animation.ShapeKeyframeAnimation;

import java.util.ArrayList;

public final class ShapeAnimatableValue extends BaseAnimatableValue {

  public ShapeAnimatableValue(ArrayList keyframes) {
    super(keyframes);
  }

  @Override
  public final BaseKeyframeAnimation createAnimation() {
    return new ShapeKeyframeAnimation(keyframes);
  }
}
