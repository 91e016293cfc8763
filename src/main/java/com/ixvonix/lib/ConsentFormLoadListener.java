/*
 * Callback that receives the FormError when a consent form fails to load.
 */
package com.ixvonix.lib;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormLoadListener {

    void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
}
