package com.ixvonix.lib;

/**
 * The event store kept in a SQLite database, as its row mappers see it: a RowMapper here is a
 * {@link Database.RowMapper}.
 */
public interface EventDatabaseStore {

    /** A row mapper of the event database store. */
    interface RowMapper extends Database.RowMapper {
    }
}
