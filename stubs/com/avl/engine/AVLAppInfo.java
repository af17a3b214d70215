// Stand-in for the AVL antivirus engine SDK (com.avl.engine): the verdict on one scanned app.
// Danger level 0 = clean; the virus name and description are "" for a clean app.
package com.avl.engine;

public class AVLAppInfo {
    private final String appName, packageName, path, virusName, virusDescription;
    private final int dangerLevel;

    AVLAppInfo(String appName, String packageName, String path, int dangerLevel, String virusName, String virusDescription) {
        this.appName = appName;
        this.packageName = packageName;
        this.path = path;
        this.dangerLevel = dangerLevel;
        this.virusName = virusName;
        this.virusDescription = virusDescription;
    }

    public String getAppName() { return appName; }

    public String getPackageName() { return packageName; }

    public String getPath() { return path; }

    public int getDangerLevel() { return dangerLevel; }

    public String getVirusName() { return virusName; }

    public String getVirusDescription() { return virusDescription; }
}
