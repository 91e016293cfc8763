// Stand-in for the Facebook Audience Network SDK (not available here): initialization succeeds locally; no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /** initialize() succeeds at once (there is nothing to reach) and tells the listener on the main looper. */
    public static final class InitSettingsBuilder {
        private InitListener initListener;

        InitSettingsBuilder() {
        }

        /**
         * The mediation service and placement ids are dropped, whereas the real SDK takes them
         * into its initialization.
         */
        public InitSettingsBuilder withMediationService(String mediationService) {
            return this;
        }

        public InitSettingsBuilder withPlacementIds(List<String> placementIds) {
            return this;
        }

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public void initialize() {
            final InitListener listener = initListener;
            // With no listener, nothing at all happens, whereas the real SDK still initializes.
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // This always reports success, unlike the real SDK, whose initialization can
                    // fail.
                    listener.onInitialized(new InitResult() {
                        @Override
                        public boolean isSuccess() {
                            return true;
                        }

                        @Override
                        public String getMessage() {
                            return "Initialized";
                        }
                    });
                }
            });
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }
}
