package com.ixvonix.lib;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

/**
 * Response carrying the time to wait before the next request.
 */
@AutoValue
public abstract class BackoffResponse {

    /**
     * The wait before the next request, in milliseconds.
     */
    public abstract long getNextRequestWaitMillis();

    /**
     * Returns at the first nextRequestWaitMillis field; other fields are skipped and later ones
     * are never read. A missing field throws IOException. The input reader is always closed.
     */
    public static BackoffResponse parse(Reader input) throws IOException {
        JsonReader reader = new JsonReader(input);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("nextRequestWaitMillis")) {

                    // The value may arrive either as a quoted string or as a number.
                    if (reader.peek() == JsonToken.STRING) {
                        // A string like "1500" gives 1500. A non-integer string throws
                        // NumberFormatException rather than IOException.
                        return new BackoffResponseImpl(Long.parseLong(reader.nextString()));
                    }
                    return new BackoffResponseImpl(reader.nextLong());
                } else {
                    reader.skipValue();
                }
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            reader.close();
        }
    }
}
