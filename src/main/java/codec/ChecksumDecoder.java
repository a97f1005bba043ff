package codec;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/**
 * Corrects codeword errors in place with a Reed-Solomon decoder.
 */
public final class ChecksumDecoder {
  public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

  /**
   * Corrects the codewords of {@code data} starting at {@code dataOff} and throws {@link ChecksumException}
   * if they cannot be corrected. A non-zero {@code iterations} value only uses the codewords at
   * even (1) or odd (2) positions.
   */
  public final void decode(byte[] data, int dataOff, int checksumOff, int numChecksumBytes, int iterations)
      throws ChecksumException {

    // the decoder operates on ints
    int numDataCodewords = checksumOff + numChecksumBytes;
    // In split mode only every second codeword is taken. For example, checksumOff 10 and 6
    // checksum bytes with iterations 2 give 8 ints from positions 1, 3, …, 15.
    int step = iterations == 0 ? 1 : 2;
    int[] dataInts = new int[numDataCodewords / step];
    for (int i = 0; i < numDataCodewords; i++) {
      if (iterations == 0 || i % 2 == iterations - 1) {
        // The mask turns a signed byte into 0..255.
        dataInts[i / step] = data[i + dataOff] & 0xFF;
      }
    }

    try {
      decoder.decode(dataInts, numChecksumBytes / step);
    } catch (ReedSolomonException ignored) {
      // Any decoder failure is rethrown as the checksum instance of ChecksumException.
      throw ChecksumException.getChecksumInstance();
    }

    // Only the data part is written back. Corrected checksum codewords stay in dataInts.
    for (int i = 0; i < checksumOff; i++) {
      if (iterations == 0 || i % 2 == iterations - 1) {
        data[i + dataOff] = (byte) dataInts[i / step];
      }
    }
  }

}
