/* Stand-in for the ad SDK's loaded-ads handle of a waterfall (not served by any registry). */
package com.lbe.uniads.loader;

public final class a_2<T> implements com.lbe.uniads.a_2<T> {
    private final T ad;

    public a_2(T ad) {
        this.ad = ad;
    }

    @Override
    public T a() {
        return ad;
    }

    /** Marks the ad as used by the caller. */
    public void b() {}
}
