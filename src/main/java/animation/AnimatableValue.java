package animation;

import app.animation.BaseKeyframeAnimation;
import app.animation2.Keyframe;

import java.util.List;

/**
 * Interface implemented by the animatable value classes.
 *
 * @param <K> keyframe type
 * @param <A> interpolated type
 */
public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    /**
     * Not every implementation supports this; SplitPointAnimatableValue throws
     * UnsupportedOperationException.
     */
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
