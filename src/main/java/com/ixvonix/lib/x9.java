package com.ixvonix.lib;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class x9 {
   public static final int NONE;

   static {
      NONE = 0;
      from();
   }

   public LocaleProvider impl;

   public x9(LocaleProvider impl) {
      this.impl = impl;
   }

   /**
    * Creates a new instance from Locale objects.
    * @param list list of {@link Locale}s.
    */
   public static x9 from(Locale... list) {
      // LocaleList exists only from API 24. Older releases wrap the same array in y9.
      if (Build.VERSION.SDK_INT >= 24) {
         LocaleList localeList = new LocaleList(list);
         return new x9(new LocaleListWrapper(localeList));
      }
      return new x9(new y9(list));
   }

   /**
    * Equality, hashing and text all delegate to impl, so two x9 are equal exactly when their
    * providers are.
    */
   @Override
   public boolean equals(Object o) {
      if (!(o instanceof x9)) {
         return false;
      }
      x9 other = (x9) o;
      return impl.equals(other.impl);
   }

   @Override
   public int hashCode() {
      return impl.hashCode();
   }

   @Override
   public String toString() {
      return impl.toString();
   }
}
