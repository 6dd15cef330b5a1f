package com.melrino.waterwar.multiplayer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.melrino.waterwar.GameActivity;

import org.anddev.andengine.util.Debug;

/**
 * Bluetooth mode (level index 999): switches Bluetooth on before the level starts.
 */
public class Multiplayer {
	private static final int REQUESTCODE_BLUETOOTH_ENABLE = 0;

	/**
	 * Asks the system to switch Bluetooth on when the device has it and it is off.
	 */
	public void init() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && !adapter.isEnabled()) {
			GameActivity.activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUESTCODE_BLUETOOTH_ENABLE);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_BLUETOOTH_ENABLE) {
			Debug.d("Bluetooth " + (resultCode == Activity.RESULT_OK ? "switched on" : "left off"));
		}
	}
}
