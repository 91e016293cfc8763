/*
 * Holds one parsed timed-text document and answers which cue times exist and which cues show at a
 * given time. The constructor asks the layout for its times and stores them sorted and without
 * duplicates; indexOfTime, timeAt and getCueCount all read that array. getCues asks the layout for
 * image references and per-region text builders at one time, then turns each into a Cue placed by
 * its region's style. Image cues come first in the result, followed by text cues in region id
 * order.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

public final class TtmlSubtitle implements Subtitle {

	public final SubtitleLayout layout;
	public final Map<String, RegionStyle> regionStyles;
	public final Map<String, String> imageData;
	public final Map<String, CueStyle> cueStyles;
	public final long[] timestamps;

	public TtmlSubtitle(SubtitleLayout layout,
				 Map<String, CueStyle> cueStyles,
				 Map<String, RegionStyle> regionStyles,
				 Map<String, String> imageData) {

		this.layout = layout;
		this.regionStyles = regionStyles;
		this.imageData = imageData;
		this.cueStyles = Collections.unmodifiableMap(cueStyles);
		// A TreeSet both sorts and drops repeated times, so timestamps is strictly ascending; for
		// example 5, 0, 5, 2 becomes 0, 2, 5.
		TreeSet<Long> ts = new TreeSet<>();
		layout.collectTimestamps(ts, false);
		timestamps = new long[ts.size()];
		int i = 0;
		for (long time : ts) {
			timestamps[i++] = time;
		}
	}

	@Override
	public int indexOfTime(long timeUs) {
		int index = TimingConstants.binarySearch(timestamps, timeUs, false, false);
		// An index at or past the array length becomes -1, so a caller never receives an index
		// that timeAt cannot read.
		return index >= timestamps.length ? -1 : index;
	}

	@Override
	public long timeAt(int index) {
		return timestamps[index];
	}

	@Override
	public int getCueCount() {
		return timestamps.length;
	}

	@Override
	public List<Cue> getCues(long timeUs) {

		// collect bitmap cues.
		List<Pair<String, String>> imageCues = new ArrayList<>();
		layout.collectImages(timeUs, layout.root, imageCues);

		// create text cues.
		TreeMap<String, Cue.Builder> cueBuilders = new TreeMap<>();
		layout.collectCues(timeUs, false, layout.root, cueBuilders);
		layout.applyStyles(timeUs, cueStyles, regionStyles, layout.root, cueBuilders);

		List<Cue> ss = new ArrayList<>();
		Iterator<Pair<String, String>> it = imageCues.iterator();
		Pair<String, String> pair;

		while (it.hasNext()) {
			pair = it.next();
			// An image reference with no stored data is dropped without producing a cue.
			String base = imageData.get(pair.second);
			if (base == null) {
				continue;
			}
			// Flag 0 is Base64.DEFAULT.
			byte[] bytes = Base64.decode(base, 0);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			// Every referenced region must be in regionStyles. Otherwise requireNonNull throws and
			// the whole call returns no cues.
			RegionStyle region = Objects.requireNonNull(regionStyles.get(pair.first));
			ss.add(new Cue(null, null, null, bitmap,
					region.left, 0,
					region.textAlign, region.width,
					0, Integer.MIN_VALUE,
					-3.4028235E38F, region.height,
					region.textSize, false,
					-16777216, region.verticalType,
					0.0F, null));
		}

		for (Map.Entry<String, Cue.Builder> entry : cueBuilders.entrySet()) {
			RegionStyle region = Objects.requireNonNull(regionStyles.get(entry.getKey()));
			Cue.Builder b = entry.getValue();

			// remove the text covered by cue spans.
			CharSequence text = Objects.requireNonNull(b.text);
			// The builder's text must be a SpannableStringBuilder. All edits below change that
			// text in place, and build later uses it.
			SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) text;
			CueSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), CueSpan.class);
			// Span start and end are read at each replace, so they already reflect text removed
			// for earlier spans.
			for (CueSpan span : spans) {
				spannableStringBuilder.replace(
						spannableStringBuilder.getSpanStart(span),
						spannableStringBuilder.getSpanEnd(span),
						"");
			}

			// remove spaces next to a space.
			for (int ci = 0; ci < spannableStringBuilder.length(); ci++) {
				if ((ci < spannableStringBuilder.length())
						&& (spannableStringBuilder.charAt(ci) == ' ')) {
					// For three spaces starting at ci, sbi stops three past ci, spaceCount is 2,
					// and delete(ci, ci + 2) leaves one space, so "a   b" becomes "a b".
					int sbi = ci + 1;
					while ((sbi < spannableStringBuilder.length())
							&& (spannableStringBuilder.charAt(sbi) == ' ')) {
						sbi++;
					}
					int spaceCount = sbi - (ci + 1);
					if (spaceCount > 0) {
						spannableStringBuilder.delete(ci, ci + spaceCount);
					}
				}
			}

			// remove leading space.
			if (spannableStringBuilder.length() > 0
					&& spannableStringBuilder.charAt(0) == ' ') {
				// Runs were already collapsed, so one delete clears any leading space.
				spannableStringBuilder.delete(0, 1);
			}

			// remove spaces following a line feed.
			for (int ci = 0; ci < spannableStringBuilder.length() - 1; ci++) {
				if ((spannableStringBuilder.charAt(ci) == '\n')
						&& (spannableStringBuilder.charAt(ci + 1) == ' ')) {
					// Because runs were collapsed first, at most one space follows a line feed and
					// a single delete clears it; "x\n y" becomes "x\ny".
					spannableStringBuilder.delete(ci + 1, ci + 1 + 1);
				}
			}

			// remove trailing space.
			if (spannableStringBuilder.length() > 0
					&& spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
				spannableStringBuilder.delete(spannableStringBuilder.length() - 1,
						spannableStringBuilder.length());
			}

			// remove spaces followed by line feed.
			for (int ci = 0; ci < spannableStringBuilder.length() - 1; ci++) {
				if ((spannableStringBuilder.charAt(ci) == ' ')
						&& (spannableStringBuilder.charAt(ci + 1) == '\n')) {
					// Likewise, at most one space can precede a line feed, so "x \ny" becomes
					// "x\ny".
					spannableStringBuilder.delete(ci, ci + 1);
				}
			}

			// remove trailing line feed.
			if (spannableStringBuilder.length() > 0
					&& spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
				spannableStringBuilder.delete(spannableStringBuilder.length() - 1,
						spannableStringBuilder.length());
			}

			// pushing the values explicitly.
			b.positionX = region.left;
			b.positionY = region.top;
			b.textAlign = region.textAlign;
			b.width = region.width;
			b.height = region.height;
			b.lineValue = region.lineValue;
			b.lineType = region.lineType;
			b.verticalType = region.verticalType;
			ss.add(b.build());
		}
		return ss;
	}
}
