// Stand-in for the zxing-lite library's camera scan (DefaultCameraScan, shrunk to b_2): no camera
// here; it holds the state its result observer reads and hands a result to the callback.
package com.king.zxing;

import app.scan.ScanResult;
import app.sensor.BeepVibrator;

public class b_2 {
    /** A result is being handled: later ones are dropped. */
    public boolean j;
    /** Analysing is on. */
    public boolean i = true;
    public BeepVibrator m;
    public com.king.zxing.a.a_2 l;

    /** Hands the result to the callback; a result it does not take lets the next one in. */
    public void d(ScanResult result) {
        if (l == null || !l.a(result)) j = false;
    }
}
