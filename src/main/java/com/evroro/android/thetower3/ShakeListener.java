package com.evroro.android.thetower3;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and reports each shake: bit 0x01 is set for a swing along x, bit
 * 0x10 for one along y.
 */
public class ShakeListener implements SensorEventListener {

	public interface OnShakeListener {
		void onShaked(int direction);
	}

	/** The change in acceleration (m/s²) between two readings that counts as a swing. */
	private static final float SWING = 8.0f;

	private OnShakeListener mListener;
	private float lastX, lastY;

	/**
	 * Starts listening. fast chooses the faster sensor rate.
	 */
	public void registerListener(SensorManager manager, OnShakeListener listener, boolean fast) {
		mListener = listener;
		// No earlier reading yet, so the first one is never a swing.
		lastX = Float.NaN;
		lastY = Float.NaN;
		manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				fast ? SensorManager.SENSOR_DELAY_GAME : SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregisterListener(SensorManager manager) {
		manager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		int direction = 0;
		if (Math.abs(x - lastX) > SWING) {
			direction |= 0x01;
		}
		if (Math.abs(y - lastY) > SWING) {
			direction |= 0x10;
		}
		lastX = x;
		lastY = y;
		if (direction != 0) {
			mListener.onShaked(direction);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
