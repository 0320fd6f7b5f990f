/*
 * Sensor readings reach onSensorChanged only between a successful start() and stop(), and
 * register() has to come first because start() does nothing until an accelerometer has been found.
 * shakeTimes is the only state carried from one reading to the next.
 */
package shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt
import timber.log.Timber

/**
 * Detects a shake of the device from the accelerometer. register() binds it to the app's sensor
 * service once; start() and stop() follow the app's foreground/background. A shake (logged) is an
 * acceleration above [SHAKE_THRESHOLD_G] g seen [SHAKE_COUNT] times within [SHAKE_WINDOW_MS].
 */
class ShakeDetector : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var listening = false
    private val shakeTimes = ArrayDeque<Long>()

    fun register(context: Context) {
        val manager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensorManager = manager
        // On a device with no accelerometer this stays null and start() returns at once.
        accelerometer = manager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    fun start() {
        val sensor = accelerometer ?: return
        if (!listening) {
            // listening becomes true only if registerListener succeeds, which also keeps repeated
            // start() calls from registering twice.
            listening = sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI) == true
        }
    }

    fun stop() {
        if (listening) {
            sensorManager?.unregisterListener(this)
            listening = false
        }
        // Clearing here drops strong readings from before the pause, so they cannot count toward a
        // shake after the next start().
        shakeTimes.clear()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // Dividing the vector length by standard gravity gives g: a device at rest reads about 1.
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (gForce < SHAKE_THRESHOLD_G) return
        val now = System.currentTimeMillis()
        shakeTimes.addLast(now)
        // Readings older than the window fall off the front: with peaks at 0, 900 and 1600 ms, the
        // 0 ms one is dropped at 1600 and only two remain, so no shake.
        while (shakeTimes.isNotEmpty() && now - shakeTimes.first() > SHAKE_WINDOW_MS) {
            shakeTimes.removeFirst()
        }
        if (shakeTimes.size >= SHAKE_COUNT) {
            // Clearing after a shake means the next one needs three new peaks.
            shakeTimes.clear()
            Timber.i("SHAKE: device shaken")
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val SHAKE_THRESHOLD_G = 2.7f
        const val SHAKE_COUNT = 3
        const val SHAKE_WINDOW_MS = 1500L
    }
}
