/*
 * Animates a point from two separate float values, one per axis, instead of from a list of point
 * keyframes; createAnimation builds each axis's animation and combines the two in a
 * SplitDimensionPathKeyframeAnimation.
 */
package animation;

import android.graphics.PointF;

import app.animation.BaseKeyframeAnimation;
import app.animation.FloatKeyframeAnimation;
import app.animation.SplitDimensionPathKeyframeAnimation;
import app.animation2.Keyframe;

import java.util.List;

public final class SplitPointAnimatableValue implements AnimatableValue<PointF, PointF> {
  public final FloatAnimatableValue xAnimatable;
  public final FloatAnimatableValue yAnimatable;

  public SplitPointAnimatableValue(FloatAnimatableValue xAnimatable, FloatAnimatableValue yAnimatable) {
    this.xAnimatable = xAnimatable;
    this.yAnimatable = yAnimatable;
  }

  /**
   * The casts hold because FloatAnimatableValue.createAnimation returns a FloatKeyframeAnimation;
   * a null axis throws a NullPointerException here.
   */
  @Override
  public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new SplitDimensionPathKeyframeAnimation(
        (FloatKeyframeAnimation) xAnimatable.createAnimation(),
        (FloatKeyframeAnimation) yAnimatable.createAnimation());
  }

  /**
   * There is no combined list of point keyframes, so callers must use createAnimation or isStatic
   * instead.
   */
  @Override
  public final List<Keyframe<PointF>> getKeyframes() {
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  /**
   * True only when both axes are static; when x is not static, y is not consulted.
   */
  @Override
  public final boolean isStatic() {
    return xAnimatable.isStatic() && yAnimatable.isStatic();
  }
}
