/*
 * Stand-in for a Google Play services measurement internal under its shrunk name, as
 * app.analytics.AnalyticsServiceProxy uses it (no served play-services-measurement version has this
 * shape, and firebase-analytics is not on the class path: its measurement service never answers under
 * Robolectric). There is no measurement service behind it.
 */
package com.google.android.gms.measurement.internal;

public interface zzhk {}
