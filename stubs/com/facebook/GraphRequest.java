// Stand-in for the Facebook SDK's GraphRequest: only its Callback type and its parameter sink e; no request is ever made (nothing is sent).
package com.facebook;

import java.io.IOException;

public class GraphRequest {
    private GraphRequest() {
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /**
     * Takes the request's parameters one key and value at a time.
     */
    public interface KeyValueSerializer {
        void writeString(String key, String value) throws IOException;
    }
}
