package com.ixvonix.lib;

/**
 * Something told about the data transfers of a {@link UriSource} it has been added to.
 */
public interface TransferObserver {
}
