package com.ixvonix.lib;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class HtmlUtils {

    /**
     * Html.escapeHtml writes control characters as numeric references, so a line feed becomes
     * "&#10;" and CR LF becomes "&#13;&#10;". The optional group turns either into a single break.
     */
    public static final Pattern NEWLINE_PATTERN = Pattern.compile("(&#13;)?&#10;");

    /**
     * Escapes the text as HTML and turns its line feeds into {@code <br>} tags.
     */
    public static String toHtml(CharSequence text) {
        String escaped = Html.escapeHtml(text);
        // For example, "a\r\nb" escapes to "a&#13;&#10;b" and comes out as "a<br>b".
        return NEWLINE_PATTERN.matcher(escaped).replaceAll("<br>");
    }

    /**
     * Immutable holder for a tag's name, its value and the start and end values given to the
     * constructor.
     */
    public static final class TagRange {
        public final int start;
        public final int end;
        public final String name;
        public final String value;

        public TagRange(int start, int end, String name, String value) {
            this.start = start;
            this.end = end;
            this.name = name;
            this.value = value;
        }
    }

    public static class StyledTag {
        public final String name;

        /**
         * The attribute map is accepted but not kept. Only the name is stored.
         */
        public StyledTag(String name, Map attr) {
            this.name = name;
        }
    }

    public static final class TagGroups {
        public final List<TagRange> items = new ArrayList<>();
        public final List<TagRange> ranges = new ArrayList<>();
    }
}
