// Stand-in for the Facebook SDK's GraphRequest: only its Callback type; no request is ever made (nothing is sent).
package com.facebook;

public class GraphRequest {
    private GraphRequest() {
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
