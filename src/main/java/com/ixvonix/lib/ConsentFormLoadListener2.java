/*
 * Callback whose one method receives the ConsentForm after it has loaded.
 */
package com.ixvonix.lib;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormLoadListener2 {
    void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm consentForm);
}
