// Stand-in for the zxing-lite library's R (its 2.x beep sound, which the served 3.2.0 no longer
// holds): the sound is the app's placeholder res/raw/zxl_beep.wav.
package com.king.zxing;

public final class R {
    public static final class raw {
        public static final int zxl_beep = com.belmetro.read.R.raw.zxl_beep;
    }
}
