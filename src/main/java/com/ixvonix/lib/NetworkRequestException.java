/*
 * A network failure exception whose error code always passes through resolveErrorCode. That method
 * rewrites only code 2000 with sub code 1, turning it into 2001. fromIOException picks a code from
 * the IOException's type or message, and for the cleartext case returns a CleartextException
 * instead.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class NetworkRequestException extends ErrorCodeException {

	public NetworkRequestException(IOException cause, NetworkRequest request, int errorCode, int subCode) {
		super(cause, resolveErrorCode(errorCode, subCode));

	}

	public NetworkRequestException(NetworkRequest request, int errorCode, int subCode) {
		super(resolveErrorCode(errorCode, subCode));
	}

	public NetworkRequestException(String message, NetworkRequest request, int errorCode, int subCode) {
		super(message, resolveErrorCode(errorCode, subCode));
	}

	public NetworkRequestException(String message, IOException cause, NetworkRequest request, int errorCode, int subCode) {
		super(message, cause, resolveErrorCode(errorCode, subCode));
	}

	public static int resolveErrorCode(int errorCode, int subCode) {
		// (2000, 1) gives 2001, while (2000, 2) and (2002, 1) come back unchanged.
		if (errorCode == 2000) {
			if (subCode == 1) {
				return 2001;
			}
		}
		return errorCode;
	}

	public static NetworkRequestException fromIOException(IOException exception, NetworkRequest request, int subCode) {

		String message = exception.getMessage();
		int errCode;
		// SocketTimeoutException is a subclass of InterruptedIOException, so it must be tested
		// first or it would get 1004.
		if (exception instanceof SocketTimeoutException) {
			errCode = 2002;
		} else if (exception instanceof InterruptedIOException) {
			errCode = 1004;
		} else if ((message != null) && Preconditions2.trim(message).matches("cleartext.*not permitted.*")) {
			errCode = 2007;
		} else {
			errCode = 2001;
		}
		// None of 2002, 1004 or 2001 is 2000, so resolveErrorCode passes them through unchanged.
		return (errCode == 2007) ? new CleartextException(exception, request) : new NetworkRequestException(exception, request, errCode, subCode);
	}
}
