/*
 * Gives a ZXing one-dimensional reader subclass fixed-size scratch buffers and static helpers. The
 * helpers check whether four bar-width counts have an accepted proportion, and shift one count by
 * one at the index with the smallest or largest error. They also pick the first pattern in a table
 * that matches a set of counters.
 */
package detector.finder;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class FinderRatios extends OneDReader {
    public final int[] stateCounts = new int[4];
    public final int[] pixelCounts = new int[8];
    public final float[] weights = new float[4];
    public final float[] scores = new float[4];
    /**
     * leftCounts and rightCounts each hold half of pixelCounts' length, which is 4 entries.
     */
    public final int[] leftCounts = new int[this.pixelCounts.length / 2];
    public final int[] rightCounts = new int[this.pixelCounts.length / 2];

    /**
     * Lowers the count at the first index with the smallest error, so ties keep the earliest
     * index; only counts.length entries of errors are read.
     */
    public static void decrementMinimum(int[] counts, float[] errors) {
        int index = 0;
        float min = errors[0];
        for (int i = 1; i < counts.length; i++) {
            float error = errors[i];
            if (error < min) {
                min = error;
                index = i;
            }
        }
        counts[index] = counts[index] - 1;
    }

    /**
     * Raises the count at the first index with the largest error; ties go to the earliest index.
     */
    public static void incrementMaximum(int[] counts, float[] errors) {
        int index = 0;
        float max = errors[0];
        for (int i = 1; i < counts.length; i++) {
            float error = errors[i];
            if (error > max) {
                max = error;
                index = i;
            }
        }
        counts[index] = counts[index] + 1;
    }

    public static boolean isFinderRatio(int[] counts) {
        // Proporción de los dos primeros conteos sobre el total de los cuatro
        float ratio = ((float) (counts[0] + counts[1])) / ((float) (((counts[0] + counts[1]) + counts[2]) + counts[3]));
        // The first two counts must make up between 0.7916667 and 0.89285713 of the total; for
        // example {5,4,1,1} gives 9/11 ≈ 0.818 and passes, while {3,3,3,3} gives 0.5 and fails.
        if (!(ratio >= 0.7916667f && ratio <= 0.89285713f)) {
            return false;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        int length = counts.length;
        for (int i = 0; i < length; i++) {
            int count = counts[i];
            if (count > max) {
                max = count;
            }
            if (count < min) {
                min = count;
            }
        }
        // Also fails when the largest count is ten or more times the smallest; for {5,4,1,1}, 5 <
        // 1*10 so it passes.
        return max < min * 10;
    }

    /**
     * Returns the first pattern whose variance is under 0.2, with 0.45 as the per-bar limit, not
     * the closest one; when none match, it throws NotFoundException.
     */
    public static int findBestMatch(int[] counters, int[][] patterns) throws NotFoundException {
        for (int i = 0; i < patterns.length; i++) {
            if (OneDReader.patternMatchVariance(counters, patterns[i], 0.45f) < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
