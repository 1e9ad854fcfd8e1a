/*
 * Holds the nine animatable properties of a transform as final, nullable references that the
 * constructor sets once. It is a ContentSource, so it can be asked for draw content, but it yields
 * none; a transform is read through its fields rather than rendered as content.
 */
package animation;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.a_2;

import drawcontent.AnchorPointValue;
import drawcontent.DrawContent;
import model.ContentSource;

public final class AnimatableTransform implements ContentSource {
    @Nullable
    public final AnchorPointValue anchorPoint;
    @Nullable
    public final AnimatableValue<PointF, PointF> position;
    @Nullable
    public final SizeAnimatableValue scale;
    @Nullable
    public final FloatAnimatableValue rotation;
    @Nullable
    public final IntegerKeyframeAnimatableValue opacity;
    @Nullable public final FloatAnimatableValue startOpacity;
    @Nullable public final FloatAnimatableValue endOpacity;

    @Nullable public final FloatAnimatableValue skew;
    @Nullable public final FloatAnimatableValue skewAngle;

    /**
     * Sets every property to null, so code reading an instance made this way must treat each field
     * as absent.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are stored in parameter order without checks, so passing null for any one leaves
     * that property unset.
     */
    public AnimatableTransform(
            @Nullable AnchorPointValue anchorPoint,
            @Nullable AnimatableValue<PointF, PointF> position,
            @Nullable SizeAnimatableValue scale,
            @Nullable FloatAnimatableValue rotation,
            @Nullable IntegerKeyframeAnimatableValue opacity,
            @Nullable FloatAnimatableValue startOpacity,
            @Nullable FloatAnimatableValue endOpacity,
            @Nullable FloatAnimatableValue skew,
            @Nullable FloatAnimatableValue skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    /**
     * Returns null for any drawable and layer, so callers that build content from sources must
     * handle a null result here.
     */
    @Nullable
    @Override
    public final DrawContent createContent(LottieDrawable drawable, a_2 layer) {
        return null;
    }
}
