package com.ixvonix.lib;

/**
 * Marks a stretch of cue text that is not to be shown: the text it covers is cut out before the
 * cue is built.
 */
public final class CueSpan {
}
