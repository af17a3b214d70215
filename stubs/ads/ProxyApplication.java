/*
 * Stand-in for the ad SDK's Application base class (not served by any registry). It hands the
 * app its start command once the process is created and keeps the requested keep-alive mode.
 */
package ads;

import android.app.Application;

public abstract class ProxyApplication extends Application {
    private int lazarusMode;

    @Override
    public void onCreate() {
        super.onCreate();
        handleCommand("start");
    }

    public abstract void handleCommand(String command);

    public void setLazarusMode(int mode) {
        lazarusMode = mode;
    }

    public int getLazarusMode() {
        return lazarusMode;
    }
}
