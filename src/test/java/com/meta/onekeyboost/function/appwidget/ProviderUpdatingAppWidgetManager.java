/*
 * Shadow that WidgetProvidersTest enables through @Config(shadows), so providers that update by
 * ComponentName still repaint the widgets the test inspects.
 */
package com.meta.onekeyboost.function.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Robolectric's AppWidgetManager has no service behind it, so an update addressed to a provider is
 * dropped; this test shadow hands it to the provider's widgets, as the system does.
 */
@Implements(AppWidgetManager.class)
public class ProviderUpdatingAppWidgetManager extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Looks up the provider's ids and reuses the id-array overload; a provider with no placed
        // widgets gets an empty array, and nothing changes.
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
