/*
 * Runs the Bluetooth step: it calls the view's permission helper and then its disable helper,
 * waits scanTime milliseconds, stores Bluetooth state 0, and finally invokes the finish listener.
 */
package com.meta.onekeyboost.function.opt

import kotlinx.coroutines.delay

import storage.KeyValueStore

internal suspend fun OptBluetoothView.runStartAnim(scanTime: Long) {

    OptBluetoothView.ensureBluetoothPermission(this)

    OptBluetoothView.disableBluetooth(this)

    delay(scanTime)

    KeyValueStore.setBluetoothState(0)

    onFinishListener?.invoke()
}
