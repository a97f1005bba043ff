// Stand-in for the zxing-lite library's scan callback (CameraScan.OnScanResultCallback, shrunk to a.a_2).
package com.king.zxing.a;

import app.scan.ScanResult;

public interface a_2 {
    /** A code was read; true when it was taken. */
    boolean a(ScanResult result);

    /** Nothing was read. */
    default void q0() {
    }
}
