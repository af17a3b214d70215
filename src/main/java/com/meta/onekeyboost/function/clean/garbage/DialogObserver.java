/*
 * Lets one observer class serve the junk-clean activity, the temperature unit dialog and the
 * memory-speed activity. kind picks the branch and so fixes what target and value must be; a wrong
 * pairing fails on the cast.
 */
package com.meta.onekeyboost.function.clean.garbage;

import androidx.lifecycle.Observer;

import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureType;
import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureUnitDialog;
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct;

/** One observer class serving several screens; kind chooses the branch and the target's type. */
public final class DialogObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public DialogObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // The junk scan is done: the grouped list replaces the scan page.
                if (value != null && (Integer) value == CleanViewModel.STATE_SCANNED) {
                    ((StoGarbageCleanAct) target).showFragment(new GarbageCleanFragment());
                }
                break;
            // The value is passed on as a TemperatureType, null included.
            case 1:
                ((TemperatureUnitDialog) target).showUnit((TemperatureType) value);
                break;
            // Any kind other than 0 or 1 lands here, where the target must be a StoMemorySpeedAct;
            // null values are dropped.
            default:
                if (value != null) {
                    StoMemorySpeedAct.onScanResult((StoMemorySpeedAct) target, (Boolean) value);
                }
                break;
        }
    }
}
