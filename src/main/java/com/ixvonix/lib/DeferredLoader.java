/*
 * Callable that defers a ResourceLoader.load call with the stored path, context, options and flags
 * until it is invoked, returning the result and passing on any exception.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.concurrent.Callable;

public class DeferredLoader implements Callable {
  public final Context context;
  public final int flags;
  public final LoadOptions options;
  public final String path;

  public DeferredLoader(String path, Context context, LoadOptions options, int flags) {
    this.path = path;
    this.context = context;
    this.options = options;
    this.flags = flags;
  }

  @Override
  public Object call() throws Exception {
    return ResourceLoader.load(this.path, this.context, this.options, this.flags);
  }
}
