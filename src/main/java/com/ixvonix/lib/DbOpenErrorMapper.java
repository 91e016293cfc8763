/*
 * Turns a Throwable into a WrappedException saying the db open timed out, and throws it rather
 * than returning a row.
 */
package com.ixvonix.lib;

public final class DbOpenErrorMapper implements EventDatabaseStore.RowMapper {

  public static final DbOpenErrorMapper INSTANCE = new DbOpenErrorMapper();

  @Override
  public final Object apply(Object input) {
    Throwable cause = (Throwable) input;
    throw new WrappedException("Timed out while trying to open db.", cause);
  }
}
