/*
 * A Point that also carries its FinderInfo and a mutable hitCount; equality still compares only
 * the coordinates.
 */
package detector.finder;

public final class SizedPoint extends Point {
    public int hitCount;
    public final FinderInfo info;

    public SizedPoint(int xPos, int yPos, FinderInfo finderInfo) {
        super(xPos, yPos);
        this.info = finderInfo;
    }
}
