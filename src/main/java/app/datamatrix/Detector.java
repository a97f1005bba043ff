/*
 * Wraps a BitMatrix with helpers for Data Matrix detection. They count colour changes along a line
 * between two points, check a point lies in the image and tally point occurrences. They also
 * sample a module grid from four corners. transitionsBetween yields ResultPointsAndTransitions
 * records that the comparator orders by count.
 */
package app.datamatrix;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

/**
 * The corner and line helpers DataMatrixReader's detector path uses (zxing's own Detector keeps
 * them private).
 */
final class Detector {

    public final BitMatrix image;
    public final WhiteRectangleDetector rectangleDetector;

    /**
     * Construction fails with NotFoundException when zxing's WhiteRectangleDetector rejects the
     * image.
     */
    Detector(BitMatrix image) throws NotFoundException {
        this.image = image;
        this.rectangleDetector = new WhiteRectangleDetector(image);
    }

    /** Counts the black/white changes along the line from one point to the other. */
    ResultPointsAndTransitions transitionsBetween(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        // Bresenham walk: steep lines swap x and y so the loop always steps one pixel along the
        // longer axis.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Example: from (0,0) to (4,2) gives dx 4, dy 2 and error -2, and y advances after x=1 and
        // after x=3.
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        // get takes (x, y), so steep lines swap the coordinates back when sampling.
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        // The end pixel is never sampled, because the loop stops as x reaches toX.
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return new ResultPointsAndTransitions(from, to, transitions);
    }

    boolean isValid(ResultPoint p) {
        return p.getX() >= 0 && p.getX() < image.getWidth() && p.getY() > 0 && p.getY() < image.getHeight();
    }

    /**
     * A key not yet present starts at 1.
     */
    static void increment(Map<ResultPoint, Integer> table, ResultPoint key) {
        Integer value = table.get(key);
        table.put(key, value == null ? 1 : value + 1);
    }

    static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint bottomRight,
                                ResultPoint topRight, int dimensionX, int dimensionY) throws NotFoundException {
        // The source square spans module centres, so a 10 by 10 grid maps 0.5 to 9.5 on each axis
        // onto the four corners.
        return GridSampler.getInstance().sampleGrid(image, dimensionX, dimensionY,
                0.5f, 0.5f, dimensionX - 0.5f, 0.5f, dimensionX - 0.5f, dimensionY - 0.5f, 0.5f, dimensionY - 0.5f,
                topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY());
    }

    static final class ResultPointsAndTransitions {
        private final ResultPoint from;
        private final ResultPoint to;
        private final int transitions;

        ResultPointsAndTransitions(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        ResultPoint getFrom() {
            return from;
        }

        ResultPoint getTo() {
            return to;
        }

        int getTransitions() {
            return transitions;
        }
    }

    static final class ResultPointsAndTransitionsComparator implements Comparator<ResultPointsAndTransitions>, Serializable {
        @Override
        public int compare(ResultPointsAndTransitions o1, ResultPointsAndTransitions o2) {
            // The order is ascending, so sorting puts the line with the fewest colour changes
            // first.
            return o1.getTransitions() - o2.getTransitions();
        }
    }
}
