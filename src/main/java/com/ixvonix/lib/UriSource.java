package com.ixvonix.lib;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads data from URI-identified resources.
 *
 * <p>When an instance is no longer required, {@link #close} should be called.
 */
public interface UriSource extends ByteReader {

  /**
   * Factory for {@link UriSource} instances.
   */
  interface DataSourceFactory {

    /**
     * Creates a {@link UriSource} instance.
     *
     * @return The created {@link UriSource}.
     */
    UriSource createDataSource();
  }

  /**
   * Adds a {@link TransferObserver} to the data source.
   *
   * @param transferListener The listener to be added.
   */
  void addListener(TransferObserver transferListener);

  /**
   * Opens the data source to read the data specified by the {@link DataRequest}.
   *
   * @param dataSpec Defines the data to be read.
   * @throws IOException If the data source cannot be opened.
   */
  long open(DataRequest dataSpec) throws IOException;

  /**
   * When the source is open, returns the {@link Uri} from which data is being read.
   */
  Uri getUri();

  /** When the source is open, returns the response headers associated with the last
   * {@link #open(DataRequest)} call. */
  Map<String, List<String>> getResponseHeaders();

  /**
   * Closes the data source.
   *
   * @throws IOException
   *     If an error occurs closing the data source.
   */
  void close() throws IOException;

}
