// Stand-in for the AVL antivirus engine SDK (com.avl.engine): update callbacks (main thread).
package com.avl.engine;

public interface AVLUpdateCallback {
    void updateStart();

    void updateProgress(int progress);

    void updateEnd(int result);
}
