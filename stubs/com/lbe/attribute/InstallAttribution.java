/*
 * Stand-in for the attribution SDK's install attribution (not served by any registry). Without
 * the attribution server no install is attributed, so get() answers null.
 */
package com.lbe.attribute;

import android.content.Context;

public final class InstallAttribution {
    public String mediaSource;
    public String clickTime;
    public String installTime;
    public String adSiteId;
    public String adPlanId;
    public String adCampaignId;
    public String adCreativeId;

    public static InstallAttribution get(Context context) {
        return null;
    }
}
