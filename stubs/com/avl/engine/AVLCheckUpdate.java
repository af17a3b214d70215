// Stand-in for the AVL antivirus engine SDK (com.avl.engine, not served by any registry): the
// answer of an update check. 1 in a field means a newer engine / virus library is available.
package com.avl.engine;

public class AVLCheckUpdate {
    public int engineUpdate;
    public int virusLibUpdate;
}
