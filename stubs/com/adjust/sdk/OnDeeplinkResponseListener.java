// Stand-in for Adjust's OnDeeplinkResponseListener: asked whether to open a deferred deeplink (none arrives here: there is no server).
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
