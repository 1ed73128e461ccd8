/*
 * Derives a compass heading from the accelerometer and magnetometer. While enabled, it passes the
 * heading in degrees, with the latest accuracy label, to one listener. Each event updates its own
 * stored vector, then both vectors go through SensorManager.getRotationMatrix and getOrientation.
 * registerSensors starts both sensors, unregisterSensor and release stop them, and resume
 * re-registers only after an unregister.
 */
package com.syvonix.lib.applet.api.device

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import org.json.JSONException

class OrientationApi(
        private val activity: Activity
) : SensorEventListener {

    private var sensorManager: SensorManager? = null

    private var listener: OrientationListener? = null

    private var enabled: Boolean = false
    private var unregistered = false

    /**
     * Both vectors start as zeros, and a zero vector makes getRotationMatrix fail, so nothing is
     * reported until each sensor has delivered a reading.
     */
    private var accelValues = FloatArray(3)
    private var magnetValues = FloatArray(3)

    /**
     * Shared by both sensors: it holds the label from whichever sensor last reported a change and
     * stays empty until the first report.
     */
    private var accuracy = ""

    init {
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    fun setEnabled(b: Boolean) {
        enabled = b
    }

    fun unregisterSensor() {
        sensorManager?.unregisterListener(this)
        unregistered = true
    }

    fun resume() {
        if (unregistered) {
            registerSensors()
        }
    }

    fun registerSensors() {
        sensorManager?.unregisterListener(this)
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL)

        unregistered = false
    }

    fun release() {
        this.unregisterSensor()
        listener = null
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        this.accuracy = when (accuracy) {
            SensorManager.SENSOR_STATUS_UNRELIABLE -> "unreliable"
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> "low"
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> "medium"
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> "high"
            SensorManager.SENSOR_STATUS_NO_CONTACT -> "no-contact"
            else -> "unknow"
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (!enabled) return

        when {
            event.sensor.type == Sensor.TYPE_ACCELEROMETER -> accelValues = event.values.clone()
            event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD -> magnetValues = event.values.clone()
        }
        val R = FloatArray(9)
        val values = FloatArray(3)
        // Returns false when no rotation can be computed, for instance when the gravity vector is
        // near zero; the event is then dropped.
        if (!SensorManager.getRotationMatrix(R, null, accelValues, magnetValues)) return
        SensorManager.getOrientation(R, values)

        // getOrientation gives the azimuth in radians from -π to π, and normalising maps it to
        // 0..2π. For example, -π/2 becomes 3π/2 and is reported as 270 degrees.
        val alpha = Math.toDegrees(normalizeAzimuth(values[0].toDouble()))

        listener?.apply {
            onOrientationChanged(alpha, accuracy)
        }
    }

    fun isSensorAvailable(): Boolean {
        // Both sensors are required, since the heading needs the gravity and magnetic field
        // vectors together.
        return sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
            && sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
    }

    fun setListener(listener: OrientationListener) {
        this.listener = listener
    }

    private fun normalizeAzimuth(azimuth: Double): Double {
        var value = azimuth
        if (!(value >= 0)) {
            value += 2 * Math.PI
        }
        return value
    }

    interface OrientationListener {
        @Throws(JSONException::class)
        fun onOrientationChanged(angle: Double, accuracy: String)
    }
}
