/*
 * Generic response envelope holding an error code, a message and a payload of type T; toString
 * lists all three for logging.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ResultData<T> {

	@JsonField
	public int errorCode;
	@JsonField
	public String errorMsg;

	@JsonField
	public T data;

	@Override
	public String toString() {
		return "ResultData{" +
			"errorCode=" + errorCode +
			", errorMsg='" + errorMsg + '\'' +
			", data=" + data +
			'}';
	}
}
