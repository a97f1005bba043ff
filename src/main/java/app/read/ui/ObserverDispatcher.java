/*
 * A LiveData observer whose kind selects its behaviour. Kinds 0 to 2 treat the target as a Kotlin
 * function and hand it each new value. Any other kind treats the target as b_2 and the value as a
 * ScanResult. A null value takes a separate path from a present one.
 */
package app.read.ui;

import app.scan.ScanResult;
import app.sensor.BeepVibrator;
import com.belmetro.read.page.vip.VipShopActivity;
import kotlin.jvm.functions.Function1;

public final class ObserverDispatcher implements androidx.lifecycle.Observer {
   public  final Object target;

   // selects which observer this instance acts as
   public final int kind;

   public  ObserverDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

    @Override
    public final void onChanged(Object obj) {
      switch (this.kind) {
         case 0:
             invokeFunction((Function1) this.target, obj);
            break;
         case 1:
             invokeFunction((Function1) this.target, obj);
            break;
         case 2:

                int state = VipShopActivity.defaultState;
                invokeFunction((Function1) this.target, obj);
                break;
         default:
             // The cast to ScanResult fails for any value that is neither null nor a ScanResult.
             handleScanResult((com.king.zxing.b_2) this.target, (ScanResult) obj);
            break;
      }
   }


    private static  void invokeFunction(Function1 function, Object obj) {
        function.invoke(obj);
    }
    private static  void handleScanResult(com.king.zxing.b_2 captureHandler, ScanResult scanResult) {
        if (scanResult != null) {
            // Locking on the handler makes the test of j and i and the set of j a single step, so
            // two results arriving together cause at most one beep and one call to d.
            synchronized (captureHandler) {
                if (!captureHandler.j && captureHandler.i) {
                    // While j stays true, later results skip both the beep and the call to d.
                    captureHandler.j = true;
                    BeepVibrator beepVibrator = captureHandler.m;
                    if (beepVibrator != null) {
                        beepVibrator.playBeepAndVibrate();
                    }
                    captureHandler.d(scanResult);
                }
            }
            return;
        }
        // A null result skips the lock and only calls q0 on l, and only if l is set.
        com.king.zxing.a.a_2 captureController = captureHandler.l;
        if (captureController != null) {
            captureController.q0();
        }
    }
}
