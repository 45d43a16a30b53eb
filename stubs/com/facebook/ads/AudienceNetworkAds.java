// Stand-in for the Facebook Audience Network SDK (its dependencies are not served): a load succeeds
// for a non-empty placement id and fails otherwise; show reports displayed, then dismissed;
// callbacks run on the main thread.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
