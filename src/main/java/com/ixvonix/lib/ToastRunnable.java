/*
 * Shows the message as a short toast and logs it, using the app context read under
 * AdInitializer.LOCK; when no context is set it does nothing.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
	public final String message;

	public ToastRunnable(String message) {
		this.message = message;
	}

	@Override
	public final void run() {
		Context context;
		synchronized (AdInitializer.LOCK) {
			context = AdInitializer.appContext;
		}
		if (context != null) {
			Toast.makeText(context, message, 0).show();
			Log.d("AdIdToaster", message);
		}
	}
}
