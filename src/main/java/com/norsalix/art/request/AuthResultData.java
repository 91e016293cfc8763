/*
 * Carries an authentication response, made of an integer error code, an optional message and a
 * nested value object, which its mapper stores under errCode, errMsg and data.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AuthResultData {
    @JsonField
    public int errorCode;
    @JsonField
    public String errorMsg;
    @JsonField
    public AuthResultDataValue data;

    @Override
    public String toString() {
        return "AuthResultData{"
                + "errorCode=" + errorCode
                + ", errorMsg='" + errorMsg + '\''
                + ", data=" + data
                + '}';
    }
}
