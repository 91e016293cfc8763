package com.ixvonix.lib;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
   public static final int NONE;

   static {
      NONE = 0;
      from();
   }

   public LocaleProvider impl;

   public LocaleListCompat(LocaleProvider impl) {
      this.impl = impl;
   }

   /**
    * Creates a new instance from Locale objects.
    * @param list list of {@link Locale}s.
    */
   public static LocaleListCompat from(Locale... list) {
      // LocaleList exists only from API 24. Older releases wrap the same array in
      // LocaleListCompatWrapper.
      if (Build.VERSION.SDK_INT >= 24) {
         LocaleList localeList = new LocaleList(list);
         return new LocaleListCompat(new LocaleListWrapper(localeList));
      }
      return new LocaleListCompat(new LocaleListCompatWrapper(list));
   }

   /**
    * Equality, hashing and text all delegate to impl, so two LocaleListCompat are equal exactly
    * when their providers are.
    */
   @Override
   public boolean equals(Object o) {
      if (!(o instanceof LocaleListCompat)) {
         return false;
      }
      LocaleListCompat other = (LocaleListCompat) o;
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
