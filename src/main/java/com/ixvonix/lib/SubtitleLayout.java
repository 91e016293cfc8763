package com.ixvonix.lib;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * One node of a subtitle layout tree: a paragraph ("p"), a line break ("br"), another element
 * such as a division or span, or a run of text (tag null). A node is shown from startTimeUs up to,
 * but not including, endTimeUs, and only while its parent is. Text is shown only inside a
 * paragraph; each region gathers the text shown in it into one cue, a line per paragraph.
 */
public final class SubtitleLayout {
    /** A start or end time that is not set: the node is not bounded on that side. */
    public static final long TIME_UNSET = Long.MIN_VALUE;

    private static final String TAG_PARAGRAPH = "p";
    private static final String TAG_BREAK = "br";

    /** The element name, or null for a run of text. */
    public final String tag;
    /** The text of a text run, with tabs and line ends turned into spaces; null for an element. */
    public final String text;
    public final long startTimeUs;
    public final long endTimeUs;
    /** Ids of the cue styles put on this node's text, in order. */
    public final String[] styleIds;
    /**
     * Id of the region this node lays its content out in. Empty means the region of the parent;
     * at the top of the tree it is the region passed in as the starting one.
     */
    public final String root;
    /** Key of the image data this node shows, or null. */
    public final String imageId;
    public final List<SubtitleLayout> children;

    public SubtitleLayout(String tag, String text, long startTimeUs, long endTimeUs,
            String[] styleIds, String root, String imageId, List<SubtitleLayout> children) {
        this.tag = tag;
        this.text = text == null ? null : text.replaceAll("[\\t\\r\\n]", " ");
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.styleIds = styleIds == null ? new String[0] : styleIds.clone();
        this.root = root == null ? "" : root;
        this.imageId = imageId;
        this.children = Collections.unmodifiableList(new ArrayList<>(children));
    }

    /** Whether this node itself is shown at timeUs: start <= timeUs < end, unset sides open. */
    public boolean isActive(long timeUs) {
        return (startTimeUs == TIME_UNSET || startTimeUs <= timeUs)
                && (endTimeUs == TIME_UNSET || timeUs < endTimeUs);
    }

    /**
     * Adds to out the set start and end times of this node and of the nodes below it: the times
     * at which what is shown may change. Text runs outside a paragraph are never shown, so their
     * times are left out; inParagraph tells whether this node lies inside one.
     */
    public void collectTimestamps(TreeSet<Long> out, boolean inParagraph) {
        if (tag != null || inParagraph) {
            if (startTimeUs != TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        boolean childrenInParagraph = inParagraph || TAG_PARAGRAPH.equals(tag);
        for (SubtitleLayout child : children) {
            child.collectTimestamps(out, childrenInParagraph);
        }
    }

    /**
     * Adds to out a (region id, image key) pair for each image shown at timeUs in this node and
     * the nodes below it, in tree order.
     */
    public void collectImages(long timeUs, String region, List<Pair<String, String>> out) {
        if (!isActive(timeUs)) {
            return;
        }
        String ownRegion = regionIn(region);
        if (imageId != null) {
            out.add(new Pair<>(ownRegion, imageId));
        }
        for (SubtitleLayout child : children) {
            child.collectImages(timeUs, ownRegion, out);
        }
    }

    /**
     * Appends the text shown at timeUs to the builder of its region in out, making the builder
     * (with a SpannableStringBuilder text) when the region has none yet. A line break adds a line
     * feed, and each paragraph that added text ends with one. The text of each node that has
     * styles is marked, so that applyStyles can find it.
     */
    public void collectCues(long timeUs, boolean inParagraph, String region,
            TreeMap<String, Cue.Builder> out) {
        if (!isActive(timeUs)) {
            return;
        }
        String ownRegion = regionIn(region);
        boolean paragraph = TAG_PARAGRAPH.equals(tag);
        if (!inParagraph && !paragraph) {
            for (SubtitleLayout child : children) {
                child.collectCues(timeUs, false, ownRegion, out);
            }
            return;
        }
        if (text != null) {
            append(out, ownRegion, text);
            return;
        }
        if (TAG_BREAK.equals(tag)) {
            append(out, ownRegion, "\n");
            return;
        }
        int start = lengthOf(out, ownRegion);
        for (SubtitleLayout child : children) {
            child.collectCues(timeUs, true, ownRegion, out);
        }
        if (paragraph && lengthOf(out, ownRegion) > start) {
            append(out, ownRegion, "\n");
        }
        int end = lengthOf(out, ownRegion);
        if (styleIds.length > 0 && end > start) {
            textOf(out, ownRegion).setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Styles the cue text that collectCues gathered for the same timeUs: each region's builder
     * takes the text size of its region style, and the text of each node takes the node's cue
     * styles. Text that an outer node already hides is not marked again.
     */
    public void applyStyles(long timeUs, Map<String, CueStyle> cueStyles,
            Map<String, RegionStyle> regionStyles, String region,
            TreeMap<String, Cue.Builder> out) {
        applyStyles(timeUs, cueStyles, regionStyles, region, out, null);
    }

    private void applyStyles(long timeUs, Map<String, CueStyle> cueStyles,
            Map<String, RegionStyle> regionStyles, String region,
            TreeMap<String, Cue.Builder> out, String hiddenRegion) {
        if (!isActive(timeUs)) {
            return;
        }
        String ownRegion = regionIn(region);
        String childHiddenRegion = hiddenRegion;
        Cue.Builder builder = out.get(ownRegion);
        if (builder != null) {
            RegionStyle regionStyle = regionStyles.get(ownRegion);
            if (regionStyle != null) {
                builder.textSize = regionStyle.textSize;
            }
            SpannableStringBuilder cueText = (SpannableStringBuilder) builder.text;
            int start = cueText.getSpanStart(this);
            if (start >= 0) {
                int end = cueText.getSpanEnd(this);
                cueText.removeSpan(this);
                boolean alreadyHidden = ownRegion.equals(hiddenRegion);
                for (String styleId : styleIds) {
                    CueStyle style = cueStyles.get(styleId);
                    if (style == null || (style.hidden && alreadyHidden)) {
                        continue;
                    }
                    style.applyTo(cueText, start, end);
                    if (style.hidden) {
                        alreadyHidden = true;
                        childHiddenRegion = ownRegion;
                    }
                }
            }
        }
        for (SubtitleLayout child : children) {
            child.applyStyles(timeUs, cueStyles, regionStyles, ownRegion, out, childHiddenRegion);
        }
    }

    private String regionIn(String parentRegion) {
        return root.isEmpty() ? parentRegion : root;
    }

    private static int lengthOf(TreeMap<String, Cue.Builder> out, String region) {
        Cue.Builder builder = out.get(region);
        return builder == null ? 0 : builder.text.length();
    }

    private static SpannableStringBuilder textOf(TreeMap<String, Cue.Builder> out, String region) {
        Cue.Builder builder = out.get(region);
        if (builder == null) {
            builder = new Cue.Builder();
            builder.text = new SpannableStringBuilder();
            out.put(region, builder);
        }
        return (SpannableStringBuilder) builder.text;
    }

    private static void append(TreeMap<String, Cue.Builder> out, String region, String value) {
        textOf(out, region).append(value);
    }
}
