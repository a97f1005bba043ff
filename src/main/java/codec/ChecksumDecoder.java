package codec;

import e9.c_2;
import e9.e;

import y8.d;

/**
 * Corrects codeword errors in place with a Reed-Solomon decoder.
 */
public final class ChecksumDecoder {
  public final c_2 decoder = new c_2(e9.a.o);

  /**
   * Corrects the codewords of {@code data} starting at {@code dataOff} and throws {@link d}
   * if they cannot be corrected. A non-zero {@code iterations} value only uses the codewords at
   * even (1) or odd (2) positions.
   */
  public final void decode(byte[] data, int dataOff, int checksumOff, int numChecksumBytes, int iterations)
      throws d {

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
      decoder.a(dataInts, numChecksumBytes / step);
    } catch (e ignored) {
      // Any decoder failure is rethrown as the checksum instance of d.
      throw d.getChecksumInstance();
    }

    // Only the data part is written back. Corrected checksum codewords stay in dataInts.
    for (int i = 0; i < checksumOff; i++) {
      if (iterations == 0 || i % 2 == iterations - 1) {
        data[i + dataOff] = (byte) dataInts[i / step];
      }
    }
  }

}
