// Stand-in for ExoPlayer's FlacFrameReader (short name e3.m_2, not served): a(..) checks a FLAC
// frame header at the array's position (sync code, channels, bits per sample, the first sample
// number, block size, sample rate and the CRC-8) and reads the frame's first sample number into
// the holder (m_2.a, its field a).
package e3;

import p4.b0_2;

public final class m_2 {
    private m_2() {
    }

    public static final class a {
        public long a;
    }

    public static boolean a(b0_2 data, p_2 info, int frameStartMarker, a holder) {
        int start = data.position;
        long header = 0;
        for (int i = 0; i < 4; i++) header = header << 8 | data.readUnsignedByte();
        if (header >>> 16 != frameStartMarker) return false;
        boolean variableBlockSize = (header >>> 16 & 1) == 1;
        int blockSizeKey = (int) (header >> 12 & 0xF);
        int sampleRateKey = (int) (header >> 8 & 0xF);
        int channelKey = (int) (header >> 4 & 0xF);
        int bitsKey = (int) (header >> 1 & 0x7);
        if (!(channelKey <= 7 ? channelKey == info.g - 1 : channelKey <= 10 && info.g == 2)) return false;
        if (bitsKey != 0 && bitsKey != bitsKey(info.h)) return false;
        if ((header & 1) == 1) return false;
        long number = readUtf8(data);
        if (number < 0) return false;
        holder.a = variableBlockSize ? number : number * info.b;
        int blockSize = blockSize(data, blockSizeKey);
        if (blockSize == -1 || blockSize > info.b) return false;
        if (!sampleRate(data, info, sampleRateKey)) return false;
        int crc = data.readUnsignedByte();
        return crc == crc8(data.a_4, start, data.position - 1);
    }

    private static int bitsKey(int bitsPerSample) {
        switch (bitsPerSample) {
            case 8: return 1;
            case 12: return 2;
            case 16: return 4;
            case 20: return 5;
            case 24: return 6;
            case 32: return 7;
            default: return -1;
        }
    }

    /**
     * Unlike ExoPlayer's ParsableByteArray.readUtf8EncodedLong, which moves the position only
     * after the whole number is read and so leaves it at the first byte when it rejects one, this
     * stub moves past each byte as it reads it, including a rejected continuation byte. It gives
     * -1 where that method throws NumberFormatException.
     */
    private static long readUtf8(b0_2 data) {
        int first = data.readUnsignedByte();
        if ((first & 0x80) == 0) return first;
        int length = 0;
        for (int mask = 0x80; (first & mask) != 0; mask >>= 1) length++;
        if (length == 1 || length > 7) return -1;
        long value = first & (0x7F >> length);
        for (int i = 1; i < length; i++) {
            int next = data.readUnsignedByte();
            if ((next & 0xC0) != 0x80) return -1;
            value = value << 6 | (next & 0x3F);
        }
        return value;
    }

    private static int blockSize(b0_2 data, int key) {
        switch (key) {
            case 1: return 192;
            case 2: case 3: case 4: case 5: return 576 << (key - 2);
            case 6: return data.readUnsignedByte() + 1;
            case 7: return (data.readUnsignedByte() << 8 | data.readUnsignedByte()) + 1;
            case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: return 256 << (key - 8);
            default: return -1;
        }
    }

    private static final int[] RATES = {0, 88200, 176400, 192000, 8000, 16000, 22050, 24000, 32000, 44100, 48000, 96000};

    private static boolean sampleRate(b0_2 data, p_2 info, int key) {
        if (key == 0) return true;
        if (key <= 11) return RATES[key] == info.e;
        if (key == 12) return data.readUnsignedByte() * 1000 == info.e;
        if (key <= 14) {
            int value = data.readUnsignedByte() << 8 | data.readUnsignedByte();
            return (key == 14 ? value * 10 : value) == info.e;
        }
        return false;
    }

    private static int crc8(byte[] bytes, int start, int end) {
        int crc = 0;
        for (int i = start; i < end; i++) {
            crc ^= bytes[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xff : crc << 1 & 0xff;
        }
        return crc;
    }
}
