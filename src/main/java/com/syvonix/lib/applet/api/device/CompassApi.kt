/*
 * Listens to the default accelerometer and, while enabled, forwards each reading divided by ten to
 * a single listener. startWithType picks the rate and registers. unregisterSensor and release stop
 * updates, and resume re-registers only after an unregister. Readings still arrive while enabled
 * is false but are dropped.
 */
package com.syvonix.lib.applet.api.device

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class CompassApi(
        private val activity: Activity
) : SensorEventListener {

    companion object {
        /**
         * 速度快（游戏，基于加速度传感器的games开发）
         */
        private const val DELAY_GAME = SensorManager.SENSOR_DELAY_GAME

        /**
         *    正常（默认）
         */
        private const val DELAY_NORMAL = SensorManager.SENSOR_DELAY_NORMAL

        /**
         * 适合与用户界面(UI)(用户界面的频率)
         */
        private const val DELAY_UI = SensorManager.SENSOR_DELAY_UI
    }

    private var sensorManager: SensorManager? = null

    private var listener: AccelerometerListener? = null

    private var enabled = false
    private var sensorDelay = DELAY_NORMAL

    /**
     * Set by unregisterSensor; resume checks it so that it re-registers only after an explicit
     * stop.
     */
    private var unregistered = false

    init {
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    fun setEnabled(newState: Boolean) {
        enabled = newState
    }

    fun resume() {
        if (unregistered) {
            registerSensor()
        }
    }

    fun release() {
        this.unregisterSensor()
        listener = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (!enabled) {
            return
        }
        // Missing components read as 0 rather than throwing.
        val x = event.values?.getOrNull(0) ?: 0f
        val y = event.values?.getOrNull(1) ?: 0f
        val z = event.values?.getOrNull(2) ?: 0f

        listener?.apply {
            // Example: a raw z reading of 9.8 is reported as 0.98.
            onAccelerometerChanged(x / 10, y / 10, z / 10)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    fun isSensorAvailable(): Boolean {
        return sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
    }

    fun startWithType(type: String) {
        setDelayFromType(type)
        registerSensor()
    }

    /**
     * Any unrecognised type, including an empty string, falls back to the normal rate.
     */
    private fun setDelayFromType(type: String) {
        sensorDelay = when (type) {
            "game" -> DELAY_GAME
            "normal" -> DELAY_NORMAL
            "ui" -> DELAY_UI
            else -> DELAY_NORMAL
        }
    }

    fun setListener(listener: AccelerometerListener) {
        this.listener = listener
    }

    private fun registerSensor() {
        // Unregistering first keeps repeated registrations from stacking up on this listener.
        sensorManager?.unregisterListener(this)
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), sensorDelay)
        unregistered = false
    }

    fun unregisterSensor() {
        sensorManager?.unregisterListener(this)
        unregistered = true
    }

    interface AccelerometerListener {
        fun onAccelerometerChanged(x: Float, y: Float, z: Float)
    }
}
