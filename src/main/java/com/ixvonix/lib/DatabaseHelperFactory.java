/*
 * Builds a new DatabaseHelper on every get() call from three injected providers: one for a
 * Context, one for a String and one for an Integer.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class DatabaseHelperFactory implements ValueProvider {
   public final ValueProvider<Context> contextProvider;
   public final ValueProvider<String> stringProvider;
   public final ValueProvider<Integer> intProvider;

   @Override
   public Object get() {
      Context context = this.contextProvider.get();
      String stringValue = this.stringProvider.get();
      // Each provider is asked again on every call, and a null Integer would throw
      // NullPointerException when it is unboxed to int.
      int intValue = this.intProvider.get();
      return new DatabaseHelper(context, stringValue, intValue);
   }

   public DatabaseHelperFactory(final ValueProvider<Context> contextProvider, final ValueProvider<String> stringProvider, final ValueProvider<Integer> intProvider) {
      this.contextProvider = contextProvider;
      this.stringProvider = stringProvider;
      this.intProvider = intProvider;
   }
}
