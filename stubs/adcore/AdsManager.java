/*
 * Stand-in for the ad SDK's manager (not served by any registry): it keeps the listeners and the
 * last ads configuration it was handed, on the main looper's handler.
 */
package adcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

public final class AdsManager {
    public final Set<Object> listeners = new HashSet<>();
    public final Handler handler;
    private byte[] configuration;

    public AdsManager(Context context) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    applyConfiguration((byte[]) msg.obj);
                }
            }
        };
    }

    public void applyConfiguration(byte[] configuration) {
        this.configuration = configuration;
    }

    public byte[] getConfiguration() {
        return configuration;
    }
}
