/*
 * Holds a response envelope made of an integer error code, an optional message and a typed
 * payload, which the companion mapper reads and writes under the keys errorCode, errorMsg and
 * data.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class ResultData<T> {
    /**
     * Stays 0 when the JSON has no errorCode key, because parsing starts from a new instance.
     */
    @JsonField(name = "errorCode")
    private int errorCode;

    @JsonField(name = "errorMsg")
    private String errorMsg;

    public final int getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Its concrete type comes from the mapper built for the ResultData type argument.
     */
    @JsonField(name = "data")
    private T data;

    public final T getData() {
        return data;
    }

    public final void setData(T data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "ResultData{"
                + "errorCode=" + errorCode
                + ", errorMsg='" + errorMsg + '\''
                + ", data=" + data + '}';
    }
}
