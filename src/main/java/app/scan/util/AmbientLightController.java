/*
 * Switches the camera torch from ambient light readings while auto torch is enabled in the camera
 * settings. start registers this listener for the default light sensor. onSensorChanged picks on
 * or off from each reading and posts the change to the handler's thread. stop unregisters the
 * listener, so start should be paired with stop.
 */
package app.scan.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.journeyapps.barcodescanner.camera.CameraInstance;

public final class AmbientLightController implements SensorEventListener {
    private Context context;
    private CameraInstance torchController;
    private CameraSettings cameraSettings;
    private Sensor lightSensor;
    private Handler handler;

    public AmbientLightController(Context context, CameraInstance torchController, CameraSettings cameraSettings) {
        this.context = context;
        this.torchController = torchController;
        this.cameraSettings = cameraSettings;
        // new Handler() binds to the constructing thread's looper, so torch changes run on that
        // thread, and that thread must have a looper.
        this.handler = new Handler();
    }

    private void applyTorch(boolean on) {
        this.torchController.setTorch(on);
    }

    private void postTorch(final boolean on) {
        this.handler.post(new Runnable() {
            public void run() {
                applyTorch(on);
            }
        });
    }

    public void start() {
        if (this.cameraSettings.isAutoTorchEnabled()) {
            SensorManager sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            // On a device without a light sensor this is null and nothing is registered, so the
            // torch is never switched automatically.
            this.lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (this.lightSensor != null) {
                sensorManager.registerListener(this, this.lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() {
        if (this.lightSensor != null) {
            ((SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            // Clearing the field makes a second stop call a no-op.
            this.lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor the first value is the illuminance in lux.
        float value = event.values[0];
        if (this.torchController != null) {
            // Torch on when it is dark, off once the light is bright enough
            if (value <= 45.0f) {
                postTorch(true);
            } else if (value >= 450.0f) {
                postTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
