/*
 * Supplies the device's Bluetooth adapter on each call by looking up the system Bluetooth manager
 * service, so callers can use it as a plain function returning a nullable adapter.
 */
package com.meta.onekeyboost.function.opt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

internal class OptBluetoothViewBluetoothAdapter(private val context: Context) :
    () -> BluetoothAdapter? {
    override fun invoke(): BluetoothAdapter? {
        return (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
}
