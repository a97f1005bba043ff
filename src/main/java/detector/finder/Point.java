/*
 * Holds an immutable pair of integer coordinates with value equality on both. hashCode XORs them,
 * so (2,3) and (3,2) share a hash but stay unequal, and toString prints x and then y in
 * parentheses.
 */
package detector.finder;

public class Point {
    public final int xPos;
    public final int yPos;

    public Point(int xPos, int yPos) {
        this.xPos = xPos;
        this.yPos = yPos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Point)) {
            return false;
        }
        Point point = (Point) obj;
        if (this.xPos == point.xPos && this.yPos == point.yPos) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.xPos ^ this.yPos;
    }

    @Override
    public final String toString() {
        return this.xPos + "(" + this.yPos + ')';
    }
}
