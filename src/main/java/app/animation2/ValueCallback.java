/*
 * Supplies an animated value. getValueInternal copies the current frame data into the one reused
 * frameInfo and then asks getValue, which returns the stored value unless a subclass overrides it.
 */
package app.animation2;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.m0_2;

public class ValueCallback<T> {
    public final FrameInfo<T> frameInfo = new FrameInfo<>();
    @Nullable
    public T value = null;

    public ValueCallback() {
    }

    public ValueCallback(@Nullable m0_2 staticValue) {
        this.value = (T) staticValue;
    }

    @Nullable
    public T getValue(FrameInfo<T> frameInfo) {
        return this.value;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        // frameInfo is overwritten on every call, so a getValue override must read it before the
        // next call rather than keep it.
        FrameInfo<T> frameInfo = this.frameInfo;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return this.getValue(this.frameInfo);
    }
}
