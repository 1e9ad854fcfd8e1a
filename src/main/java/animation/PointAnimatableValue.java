/*
 * A point value that keeps its PointF keyframes in one list; each createAnimation call returns a
 * new PointKeyframeAnimation over them, while the split-axis point value animates x and y from two
 * float values.
 */
package animation;

import android.graphics.PointF;

import animatable.BaseAnimatableValue;
import app.animation.BaseKeyframeAnimation;
import app.animation.PointKeyframeAnimation;
import app.animation2.Keyframe;

import java.util.ArrayList;

public final class PointAnimatableValue extends BaseAnimatableValue<PointF, PointF> {

  public PointAnimatableValue(ArrayList<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new PointKeyframeAnimation(keyframes);
  }
}
