// Stand-in for the AVL antivirus engine SDK (com.avl.engine): update-check callbacks (main thread).
package com.avl.engine;

public interface AVLUpdateCheckCallBack {
    void updateCheckStart();

    void updateCheckEnd(AVLCheckUpdate update);
}
