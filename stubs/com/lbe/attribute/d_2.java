/*
 * Stand-in for the attribution SDK's install attribution (not served by any registry). Without
 * the attribution server no install is attributed, so a() answers null.
 */
package com.lbe.attribute;

import android.content.Context;

public final class d_2 {
    public String a;
    public String b_3;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;

    public static d_2 a(Context context) {
        return null;
    }
}
