/*
 * Guava Ordering that compares values with their own compareTo, kept as a serializable singleton
 * whose reverse is NaturalReverseOrdering.
 */
package com.ixvonix.lib;

import com.google.common.collect.Ordering;
import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering extends Ordering implements Serializable {
   private static final long serialVersionUID = 0L;
   public static final NaturalOrdering INSTANCE = new NaturalOrdering();

   @Override
   public int compare(Object left, Object right) {
      Comparable l = (Comparable) left;
      Comparable r = (Comparable) right;

      // Nulls are rejected with NullPointerException before any comparison.
      Objects.requireNonNull(l);
      Objects.requireNonNull(r);

      return l.compareTo(r);
   }

   @Override
   public Ordering reverse() {
      return NaturalReverseOrdering.INSTANCE;
   }

   /**
    * Deserialized copies are replaced by INSTANCE.
    */
   private Object readResolve() {
      return INSTANCE;
   }

   @Override
   public String toString() {
      return "Ordering.natural()";
   }
}
