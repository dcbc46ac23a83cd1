/*
 * Turns accelerometer readings into shake notifications. Each sensor event's three axis values are
 * divided by standard gravity and combined into a magnitude in g, and the registered listener is
 * called when that magnitude exceeds the threshold. ExceptionGuard is consulted first on every
 * callback and receives any throwable raised while processing.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.media3.exoplayer.analytics.g_2
import app.guard.ExceptionGuard
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    companion object {
        private const val GRAVITY = 9.80665f
        private const val SHAKE_THRESHOLD = 2.3
    }

    var listener: g_2? = null

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (ExceptionGuard.isBlocked(this)) {
            return
        }
        try {
            // Copied to a local so the null check and the call use the same reference.
            val listener = listener
            if (listener != null) {
                val (ax, ay, az) = sensorEvent.values
                // Divided as floats, then widened for the magnitude.
                val gX = (ax / GRAVITY).toDouble()
                val gY = (ay / GRAVITY).toDouble()
                val gZ = (az / GRAVITY).toDouble()

                val gForce = sqrt((gX * gX + gY * gY + gZ * gZ))
                // Example: values (0, 0, 25) give about 2.55 g, which passes. A phone at rest
                // reads about 1 g.
                if (gForce > SHAKE_THRESHOLD) {
                    listener.c()
                }
            }
        } catch (e: Throwable) {
            ExceptionGuard.handle(this, e)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Accuracy changes are ignored; only the guard is consulted.
        ExceptionGuard.isBlocked(this)
    }
}
