/*
 * Wraps the single string payload of an authentication response, which stays null when the JSON
 * has no value key.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AuthResultDataValue {
    @JsonField
    public String value;

    @Override
    public String toString() {
        return "AuthResultDataValue{"
                + "value=" + value + '}';
    }
}
