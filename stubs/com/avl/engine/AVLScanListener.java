// Stand-in for the AVL antivirus engine SDK (com.avl.engine): scan callbacks, one at a time on
// the main thread: scanStart, scanCount, per app scanSingleIng then scanSingleEnd, then
// scanFinished (or onCrash); scanStop when the scan is stopped.
package com.avl.engine;

public interface AVLScanListener {
    void scanStart();

    void scanCount(int count);

    void scanSingleIng(String appName, String packageName, String path);

    void scanSingleEnd(AVLAppInfo appInfo);

    void scanFinished();

    void onCrash();

    void scanStop();
}
