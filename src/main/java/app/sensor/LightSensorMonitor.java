/*
 * Listens to the device's default light sensor, which is looked up once in the constructor. It
 * passes on at most one reading every 200 ms, and only while enabled is true and a listener is
 * set.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class LightSensorMonitor implements SensorEventListener {

    public SensorManager sensorManager;
    public Sensor lightSensor;
    /**
     * Starts true; setting it to false drops every sensor event before the time check.
     */
    public boolean enabled = true;

    /**
     * Starts at 0, so the first reading always passes the 200 ms check.
     */
    public long lastTriggerTime;

    public LightSensorMonitor(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices that have no light sensor.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (!enabled) {
            return;
        }
        long now = System.currentTimeMillis();
        // With the last reading at 1000 ms, an event at 1150 ms is dropped and one at 1200 ms is
        // accepted, which also moves lastTriggerTime to 1200.
        if (now - lastTriggerTime < 200) {
            return;
        }
        lastTriggerTime = now;
        if (listener != null) {
            float currentValue = sensorEvent.values[0];
            // values[0] is the light level in lux: 45 or below counts as dark, 100 or above as
            // bright, and readings between match neither branch.
            if (currentValue <= 45) {
                // dark
            } else if (currentValue >= 100) {
                // bright
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    public LightListener listener;

    public void setOnLightSensorEventListener(LightListener listener) {
        this.listener = listener;
    }

    public interface LightListener {
    }
}
