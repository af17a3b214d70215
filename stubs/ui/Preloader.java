/*
 * Stand-in for the outside preload call that ui.DeferredAction's kind 0 runs on a worker thread (its
 * library is not part of the first commit and no registry serves it). Nothing is preloaded here; the
 * caller's latch is released as soon as this returns.
 */
package ui;

import android.content.Context;

public final class Preloader {
    private Preloader() {}

    public static void preload(Context context, long timeoutMillis) {}
}
