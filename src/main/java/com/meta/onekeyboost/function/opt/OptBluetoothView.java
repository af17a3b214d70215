/*
 * Bluetooth helper view. getResult turns the on or off state of the default adapter into a result
 * bean with a hint string. disableBluetooth turns the adapter off when the platform permission
 * rules allow it, and setOnFinishListener stores a finish callback.
 */
package com.meta.onekeyboost.function.opt;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import storage.KeyValueStore;
import com.meta.onekeyboost.function.result.FunctionResultBean;
import com.optimize.clean.onekeyboost.R;

import kotlin.Unit;

import prefs.PolicyPrefs;

public final class OptBluetoothView extends FrameLayout {

    public Function0<Unit> onFinishListener;

    public final void setOnFinishListener(Function0<Unit> onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public final FunctionResultBean getResult() {
        String hintStr;
        // Holds whether the adapter is currently enabled.
        boolean isTurnOff = getBluetoothAdapter().isEnabled();
        // An enabled adapter selects the bluetooth_tip_turn_on hint and a false flag, and a
        // disabled one selects bluetooth_tip_turn_off and a true flag.
        if (isTurnOff) {
            hintStr = this.getResources().getString(R.string.bluetooth_tip_turn_on);
        } else {
            hintStr = this.getResources().getString(R.string.bluetooth_tip_turn_off);
        }
        return new FunctionResultBean(!isTurnOff, hintStr);
    }

    private final BluetoothAdapter getBluetoothAdapter() {
        // The adapter is looked up again on each call rather than kept in a field, so every check
        // sees the current default adapter.
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static final void ensureBluetoothPermission(final OptBluetoothView view) {
        if (!view.getBluetoothAdapter().isEnabled()) {
            throw null;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(view.getContext(), "android.permission.BLUETOOTH_CONNECT") != 0) {
                KeyValueStore.getStore().getInt("bluetoothPermissionResultKey", -1);
                throw null;
            }
            throw null;
        }
    }

    public static final void disableBluetooth(OptBluetoothView view) {
        String status = "android.permission.BLUETOOTH_CONNECT";
        // BLUETOOTH_CONNECT is a runtime permission from API 31, so there the adapter is disabled
        // only when that permission is granted (0 means granted); older devices need none.
        if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(view.getContext(), status) == 0) {
            view.getBluetoothAdapter().disable();
        }
    }

    protected OptBluetoothView() {
        super(null);
    }
}
