/* Stand-in for the ad-event tracker's registry of reporters (not served by any registry). */
package com.awesome.boost.junkcleaner.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ReporterRegistry {
    public static Context context;
    public static final List<Object> reporters = new ArrayList<>();
}
