package app.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.datamatrix.decoder.Decoder;

import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** This implementation can detect and decode Data Matrix codes in an image. */
public final class DataMatrixReader implements Reader {

    /**
     * Shared empty array returned as the corner points on the pure-barcode path, because that path
     * never locates corners.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * One decoder is reused for every call to decode.
     */
    public final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    /**
     * Locates and decodes a Data Matrix code in an image.
     *
     * @return the decoded result with its text, raw bytes and corner points
     * @throws NotFoundException if a Data Matrix code cannot be found
     * @throws FormatException   if a Data Matrix code cannot be decoded
     */
    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        ResultPoint[] points;
        DecoderResult decoderResult;
        // Only the presence of the PURE_BARCODE key matters here; its value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // Pure image: read the modules straight from the bounding box
            BitMatrix bits = image.getBlackMatrix();
            int[] leftTopBlack = bits.getTopLeftOnBit();
            int[] rightBottomBlack = bits.getBottomRightOnBit();
            // Either corner is null when the image has no black pixel at all.
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            // Walk right along the top row until the first module ends
            int width = bits.getWidth();
            int edge = leftTopBlack[0];
            int row = leftTopBlack[1];
            // The width of the first black run on the top row is taken as the module size. For
            // example, if the top-left black pixel is at x=10 and the run ends at x=14, the module
            // size is 4.
            while (edge < width && bits.get(edge, row)) {
                edge++;
            }
            // The run reached the right edge of the image, so the module never ends.
            if (edge == width) {
                throw NotFoundException.getNotFoundInstance();
            }
            int moduleSize = edge - leftTopBlack[0];
            if (moduleSize == 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            int left = leftTopBlack[0];
            int right = rightBottomBlack[0];

            // Integer division truncates. For example, left=10, right=49 and a module size of 4
            // give 40/4 = 10 columns.
            int matrixWidth = (right - left + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            // This shifts the sample point to the middle of a module. With a module size of 4,
            // sampling starts 2 pixels in from the top-left.
            int nudge = moduleSize / 2;
            top += nudge;
            left += nudge;

            // Sample at the middle of each module
            BitMatrix bitsWithoutAlignment = new BitMatrix(matrixWidth, matrixHeight);
            for (int y = 0; y < matrixHeight; y++) {
                int iOffset = top + y * moduleSize;
                for (int x = 0; x < matrixWidth; x++) {
                    if (bits.get(left + x * moduleSize, iOffset)) {
                        bitsWithoutAlignment.set(x, y);
                    }
                }
            }
            decoderResult = decoder.decode(bitsWithoutAlignment);
            // No corner points are reported for pure images.
            points = NO_POINTS;
        } else {
            Detector detector = new Detector(image.getBlackMatrix());
            ResultPoint[] vertices = detector.rectangleDetector.detect();
            ResultPoint pointA = vertices[0];
            ResultPoint pointB = vertices[1];
            ResultPoint pointC = vertices[2];
            ResultPoint pointD = vertices[3];
            // Count the transitions along each side of the quadrilateral
            List<Detector.ResultPointsAndTransitions> transitions = new ArrayList<>(4);
            transitions.add(detector.transitionsBetween(pointA, pointB));
            transitions.add(detector.transitionsBetween(pointA, pointC));
            transitions.add(detector.transitionsBetween(pointB, pointD));
            transitions.add(detector.transitionsBetween(pointC, pointD));
            // After this sort, the sides are in ascending order of transition count.
            Collections.sort(transitions, new Detector.ResultPointsAndTransitionsComparator());

            // Sort by number of transitions; the two sides with the fewest transitions are the solid sides.
            Detector.ResultPointsAndTransitions lSideOne = transitions.get(0);
            Detector.ResultPointsAndTransitions lSideTwo = transitions.get(1);

            // Figure out which point is their intersection by tallying up the number of times we see the
            // endpoints in the four endpoints. One will show up twice.
            Map<ResultPoint, Integer> pointCount = new HashMap<>();
            // Counting the endpoints of the two sides with the fewest transitions. If those sides
            // meet, the shared corner is counted twice.
            Detector.increment(pointCount, lSideOne.getFrom());
            Detector.increment(pointCount, lSideOne.getTo());
            Detector.increment(pointCount, lSideTwo.getFrom());
            Detector.increment(pointCount, lSideTwo.getTo());

            ResultPoint pointA2 = null;
            ResultPoint pointB2 = null;
            ResultPoint pointC2 = null;

            for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
                ResultPoint item = entry.getKey();
                // The corner seen twice goes in the middle, and the other two ends fill A2 and
                // then C2.
                if (entry.getValue() == 2) {
                    pointB2 = item;
                } else {
                    if (pointA2 == null) {
                        pointA2 = item;
                    } else {
                        pointC2 = item;
                    }
                }
            }

            // If the two sides share no corner, no point reaches a count of two, so B2 stays null.
            if (pointA2 == null || pointB2 == null || pointC2 == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            ResultPoint[] pointArray = { pointA2, pointB2, pointC2 };

            // ZXing's orderBestPatterns moves the point opposite the longest distance into the
            // middle slot and fixes the orientation of the other two.
            ResultPoint.orderBestPatterns(pointArray);

            ResultPoint pointA3 = pointArray[0];
            ResultPoint pointB3 = pointArray[1];
            ResultPoint pointC3 = pointArray[2];
            ResultPoint pointD2;
            // The fourth corner is the vertex that is not an end of either solid side
            if (pointCount.containsKey(pointA)) {
                if (!pointCount.containsKey(pointB)) {
                    pointA = pointB;
                } else if (!pointCount.containsKey(pointC)) {
                    pointA = pointC;
                } else {
                    pointA = pointD;
                }
            }
            Detector.ResultPointsAndTransitions pointDCorner1 = detector.transitionsBetween(pointC3, pointA);
            Detector.ResultPointsAndTransitions pointDCorner2 = detector.transitionsBetween(pointA3, pointA);
            int crossPointDot1 = pointDCorner1.getTransitions();
            int crossPointDot2 = pointDCorner2.getTransitions();

            // Round each count up to an even number, plus two
            int newPointDCorner1Dot = ((crossPointDot1 & 0x01) == 1 ? crossPointDot1 + 1 : crossPointDot1) + 2;
            int newPointDCorner2Dot = ((crossPointDot2 & 0x01) == 1 ? crossPointDot2 + 1 : crossPointDot2) + 2;

            BitMatrix bits;
            // The shape counts as square when neither count reaches 7/4 of the other. For example,
            // 18 and 20 pass, because 72 < 140 and 80 < 126.
            if (4 * newPointDCorner1Dot < 7 * newPointDCorner2Dot && 4 * newPointDCorner2Dot < 7 * newPointDCorner1Dot) {
                // Nearly square: both sides use the smaller count
                int numWidth = Math.min(newPointDCorner2Dot, newPointDCorner1Dot);
                int rawnumberWidth = MathKt.roundToInt(ResultPoint.distance(pointB3, pointA3));
                // This gives the pixels per module along the side from B3 to A3.
                float srTop = (float) rawnumberWidth / numWidth;

                int widthDiagWanted = MathKt.roundToInt(ResultPoint.distance(pointC3, pointA));
                // The corner is pushed one module further out, along the line from C3 through the
                // fourth corner.
                ResultPoint one = new ResultPoint(pointA.getX() + (pointA.getX() - pointC3.getX()) / widthDiagWanted * srTop,
                        pointA.getY() + (pointA.getY() - pointC3.getY()) / widthDiagWanted * srTop);

                int rawnumberHeight = MathKt.roundToInt(ResultPoint.distance(pointB3, pointC3));
                float srRight = (float) rawnumberHeight / numWidth;
                int diagWanted = MathKt.roundToInt(ResultPoint.distance(pointA3, pointA));
                ResultPoint two = new ResultPoint(pointA.getX() + (pointA.getX() - pointA3.getX()) / diagWanted * srRight,
                        pointA.getY() + (pointA.getY() - pointA3.getY()) / diagWanted * srRight);

                // Only candidates that the detector accepts are kept.
                ResultPoint pointDCandidate1 = detector.isValid(one) ? one : null;
                ResultPoint pointDCandidate2 = detector.isValid(two) ? two : null;

                // If neither candidate is kept, pointA stays at the unshifted corner.
                if (pointDCandidate1 == null && pointDCandidate2 == null) {
                    pointD2 = null;
                } else if (pointDCandidate1 == null) {
                    pointD2 = pointDCandidate2;
                } else if (pointDCandidate2 == null) {
                    pointD2 = pointDCandidate1;
                } else {
                    // Prefer the candidate whose two sides have the closest transition counts
                    int difference1 = Math.abs(detector.transitionsBetween(pointC3, pointDCandidate1).getTransitions()
                            - detector.transitionsBetween(pointA3, pointDCandidate1).getTransitions());
                    int difference2 = Math.abs(detector.transitionsBetween(pointC3, pointDCandidate2).getTransitions()
                            - detector.transitionsBetween(pointA3, pointDCandidate2).getTransitions());
                    // On a tie, the first candidate wins.
                    pointD2 = difference1 <= difference2 ? pointDCandidate1 : pointDCandidate2;
                }

                if (pointD2 != null) {
                    pointA = pointD2;
                }
                // One is added to the larger count, and the result is rounded up to even. For
                // example, 17 becomes 18 and 16 becomes 18.
                int dimension = Math.max(detector.transitionsBetween(pointC3, pointA).getTransitions(),
                        detector.transitionsBetween(pointA3, pointA).getTransitions()) + 1;
                if ((dimension & 0x01) == 1) {
                    dimension++;
                }

                // The corner order passed here must match the order of the points reported at the
                // end.
                bits = Detector.sampleGrid(detector.image, pointC3, pointB3, pointA3, pointA, dimension, dimension);
            } else {
                // Rectangular: each side keeps its own count
                int rawnumberWidth = MathKt.roundToInt(ResultPoint.distance(pointB3, pointA3));
                // Width and height are estimated separately, each from its own side's count.
                int numWidth = newPointDCorner1Dot;
                float srTop = (float) rawnumberWidth / numWidth;
                int widthDiagWanted = MathKt.roundToInt(ResultPoint.distance(pointC3, pointA));

                ResultPoint one = new ResultPoint(pointA.getX() + (pointA.getX() - pointC3.getX()) / widthDiagWanted * srTop,
                        pointA.getY() + (pointA.getY() - pointC3.getY()) / widthDiagWanted * srTop);
                int rawnumberHeight = MathKt.roundToInt(ResultPoint.distance(pointB3, pointC3));
                int numHeight = newPointDCorner2Dot;
                float srRight = (float) rawnumberHeight / numHeight;
                int diagWanted = MathKt.roundToInt(ResultPoint.distance(pointA3, pointA));

                ResultPoint two = new ResultPoint(pointA.getX() + (pointA.getX() - pointA3.getX()) / diagWanted * srRight,
                        pointA.getY() + (pointA.getY() - pointA3.getY()) / diagWanted * srRight);

                ResultPoint pointDCandidate1 = detector.isValid(one) ? one : null;
                ResultPoint pointDCandidate2 = detector.isValid(two) ? two : null;

                if (pointDCandidate1 == null && pointDCandidate2 == null) {
                    pointD2 = null;
                } else if (pointDCandidate1 == null) {
                    pointD2 = pointDCandidate2;
                } else if (pointDCandidate2 == null) {
                    pointD2 = pointDCandidate1;
                } else {
                    // Prefer the candidate whose transition counts best match the expected dimensions
                    int mismatch1 = Math.abs(newPointDCorner1Dot - detector.transitionsBetween(pointC3, pointDCandidate1).getTransitions())
                            + Math.abs(newPointDCorner2Dot - detector.transitionsBetween(pointA3, pointDCandidate1).getTransitions());
                    int mismatch2 = Math.abs(newPointDCorner1Dot - detector.transitionsBetween(pointC3, pointDCandidate2).getTransitions())
                            + Math.abs(newPointDCorner2Dot - detector.transitionsBetween(pointA3, pointDCandidate2).getTransitions());
                    // On a tie, the first candidate wins.
                    pointD2 = mismatch1 <= mismatch2 ? pointDCandidate1 : pointDCandidate2;
                }

                if (pointD2 != null) {
                    pointA = pointD2;
                }
                int dimension1 = detector.transitionsBetween(pointC3, pointA).getTransitions();
                int dimension2 = detector.transitionsBetween(pointA3, pointA).getTransitions();

                // Each count is rounded up to even on its own. For example, 11 and 27 become 12
                // and 28.
                if ((dimension1 & 0x01) == 1) {
                    dimension1++;
                }
                if ((dimension2 & 0x01) == 1) {
                    dimension2++;
                }
                bits = Detector.sampleGrid(detector.image, pointC3, pointB3, pointA3, pointA, dimension1, dimension2);
            }
            // Same corner order as passed to sampleGrid.
            points = new ResultPoint[] { pointC3, pointB3, pointA3, pointA, };
            decoderResult = decoder.decode(bits);
        }

        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);

        List<byte[]> byteSegments = decoderResult.getByteSegments();
        // Metadata is added only when the decoder supplied it.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * This class keeps no per-image state, so there is nothing to reset.
     */
    @Override
    public final void reset() { // do nothing
    }
}
