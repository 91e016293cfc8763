/*
 * Reports whether a directory exists already or could be created.
 */
package com.ixvonix.lib;

import java.io.File;

public class FileUtils {

  public static final int NONE = 0;

  public static boolean ensureDirectory(File f) {
    return f.exists() && f.isDirectory() || f.mkdirs();
  }
}
