/*
 * Groups two integer animatable values and two float keyframe values into one immutable holder;
 * the constructor stores the four references as given, and any of them may be null, so readers
 * must check each field before use.
 */
package animation;

import androidx.annotation.Nullable;

public final class AnimatablePair {
    @Nullable
    public final IntegerAnimatableValue firstAnimatable;
    @Nullable
    public final IntegerAnimatableValue secondAnimatable;
    @Nullable
    public final FloatAnimatableValue firstKeyframes;
    @Nullable
    public final FloatAnimatableValue secondKeyframes;

    public AnimatablePair(
            @Nullable IntegerAnimatableValue firstAnimatable,
            @Nullable IntegerAnimatableValue secondAnimatable,
            @Nullable FloatAnimatableValue firstKeyframes,
            @Nullable FloatAnimatableValue secondKeyframes) {
        this.firstAnimatable = firstAnimatable;
        this.secondAnimatable = secondAnimatable;
        this.firstKeyframes = firstKeyframes;
        this.secondKeyframes = secondKeyframes;
    }
}
