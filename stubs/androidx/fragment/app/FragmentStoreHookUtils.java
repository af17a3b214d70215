/*
 * Stand-in for a fragment-restore hook that ships outside AndroidX (not served by any registry).
 * The hook only guards against restore crashes on some vendor ROMs; here it leaves the activity's
 * fragments as AndroidX manages them.
 */
package androidx.fragment.app;

public final class FragmentStoreHookUtils {
    public static final FragmentStoreHookUtils INSTANCE = new FragmentStoreHookUtils();

    private FragmentStoreHookUtils() {}

    public void hookFragment(FragmentActivity activity) {}
}
