/*
 * Returns the list entry for an index inside the list. For an index outside it, builds a new entry
 * by shifting the first or last entry sideways by whole multiples of that entry's width. Vertical
 * bounds are copied unchanged, and the list must not be empty when the index is out of range.
 */
package app.indicator;

import android.annotation.TargetApi;

import java.util.List;

import position.PositionData;

/**
 * 根据已有的PositionData外推出positionIndex位置的PositionData
 */
@TargetApi(11)
public final class PositionDataExtrapolator {

    public static PositionData extrapolatePositionData(
        List<PositionData> positionDataList,
        int positionIndex) {
        // 在范围内
        if (positionIndex >= 0 && positionIndex <= positionDataList.size() - 1) {
            return positionDataList.get(positionIndex);
        }
        // 范围外，进行外插
        PositionData positionData = new PositionData();
        PositionData referenceData;
        if (positionIndex < 0) {
            // A negative index is used directly as the shift, so -1 moves one width to the left.
            referenceData = positionDataList.get(0);  // 第一项
        } else {
            referenceData = positionDataList.get(positionDataList.size() - 1); // 最后一项
            // Turns the index into a count past the last entry. Example: 4 entries, index 5 and
            // last entry 300 to 400 give 2, so left 500 and right 600.
            positionIndex = positionIndex - positionDataList.size() + 1;
        }
        positionData.left = referenceData.left + positionIndex * (referenceData.right - referenceData.left);
        positionData.top = referenceData.top;
        positionData.right = referenceData.right + positionIndex * (referenceData.right - referenceData.left);
        positionData.bottom = referenceData.bottom;
        positionData.contentLeft = referenceData.contentLeft + positionIndex * (referenceData.right - referenceData.left);
        positionData.contentTop = referenceData.contentTop;
        positionData.contentRight = referenceData.contentRight + positionIndex * (referenceData.right - referenceData.left);
        positionData.contentBottom = referenceData.contentBottom;
        return positionData;
    }
}
