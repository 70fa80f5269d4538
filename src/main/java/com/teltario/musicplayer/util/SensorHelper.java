/*
 * Registers for accelerometer events between start and stop. A strong reading becomes one onShake
 * call, after which readings are ignored for a second of sensor time.
 */
package com.teltario.musicplayer.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Watches the device's motion sensor while started and reports a shake to the callback. */
public class SensorHelper implements SensorEventListener {
    /** Receives the detected shake. */
    public interface Callback {
        void onShake();
    }

    /** Acceleration beyond gravity (m/s²) that counts as a shake. */
    static final float SHAKE_THRESHOLD = 12f;
    /** Time (ns of sensor time) after a shake in which further readings are ignored. */
    static final long QUIET_NS = 1000000000L;

    private final Context context;
    private final Callback callback;
    /**
     * Sensor timestamp before which readings are ignored. It starts at 0, so the first strong
     * reading counts.
     */
    private long quietUntil;

    public SensorHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Unregisters this listener from all sensors; call it once for each start so events stop
     * arriving.
     */
    public void stop() {
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The magnitude minus gravity is about 0 for a device at rest. For example, x=20, y=5, z=5
        // gives about 21.2 - 9.8 = 11.4, which is still below 12.
        double beyondGravity = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (beyondGravity > SHAKE_THRESHOLD && event.timestamp >= quietUntil) {
            quietUntil = event.timestamp + QUIET_NS;
            callback.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
