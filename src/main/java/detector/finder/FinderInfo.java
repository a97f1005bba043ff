/*
 * Holds one finder candidate. The constructor turns a start and end column on a single row into
 * two ResultPoints. Equality and hashCode use only groupIndex, so two infos with the same group
 * compare equal whatever their points or edges.
 */
package detector.finder;

import com.google.zxing.ResultPoint;

public final class FinderInfo {
    public final ResultPoint[] patterns;
    public final int[] edgeIndices;
    public final int groupIndex;

    public FinderInfo(int groupIndex, int start, int end, int row, int[] edgeIndices) {
        this.groupIndex = groupIndex;
        this.edgeIndices = edgeIndices;
        this.patterns = new ResultPoint[]{new ResultPoint((float) start, (float) row), new ResultPoint((float) end, (float) row)};
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FinderInfo)) {
            return false;
        }
        if (this.groupIndex != ((FinderInfo) obj).groupIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.groupIndex;
    }
}
