/*
 * Picks out saved ANR report files by whole-name match: anr_log_12.json passes, but anr_log_.json
 * and anr_log_12.json.bak do not.
 */
package com.ixvonix.lib;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the saved ANR report files, "anr_log_<timestamp>.json".
 */
public final class AnrFileFilter implements FileFilter {
    public static final AnrFileFilter INSTANCE = new AnrFileFilter();

    private AnrFileFilter() {
    }

    @Override
    public boolean accept(File file) {
        return file.getName().matches("^anr_log_[0-9]+\\.json$");
    }
}
