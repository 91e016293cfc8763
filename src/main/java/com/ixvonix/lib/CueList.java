/*
 * Builds a subtitle timeline from a fixed list of timed cues. The constructor stores each cue's
 * start and end in bounds, at positions 2i and 2i+1, and keeps a sorted copy of them that
 * findIndex, getBound and size work through. getCues returns the cues active at a given time, and
 * gives stacked line numbers to the ones that have no line value.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueList implements CueTimeline
{
    public final List<TimedCue> cues;
    public final long[] bounds;
    public final long[] sortedBounds;
    
    public CueList(final List<TimedCue> cues) {
        super();
        // The cue list is copied into an unmodifiable list, so later changes to the caller's list
        // do not reach this timeline.
        this.cues = Collections.unmodifiableList(new ArrayList<TimedCue>(cues));
                // For cues spanning [0,5] and [2,8], bounds becomes {0,5,2,8} and sortedBounds
                // becomes {0,2,5,8}.
                this.bounds = new long[cues.size() * 2];
        for (int i = 0; i < cues.size(); ++i) {
            final TimedCue cue = cues.get(i);
            final int i2 = i * 2;
            this.bounds[i2] = cue.startTimeUs;
            this.bounds[i2 + 1] = cue.endTimeUs;
        }
                long[] copyOf;
        this.sortedBounds = (copyOf = Arrays.copyOf(this.bounds, this.bounds.length));
        Arrays.sort(copyOf);
    }
    
    @Override
    public int findIndex(long l) {
        final long[] sortedBounds = this.sortedBounds;
        int result = (int)sortedBounds.length;
        // The index from binarySearchCeil is kept when it lies inside the array; if it falls past
        // the end, the result is -1.
        final int index = TimingConstants.binarySearchCeil(sortedBounds, l, false, false);
        if (index < result) {
            result = index;
        }
        else {
            result = -1;
        }
        return result;
    }
    
    @Override
    public long getBound(final int index) {
        Preconditions2.checkArgument(index >= 0);
        Preconditions2.checkArgument(index < this.sortedBounds.length);
        return this.sortedBounds[index];
    }
    
    @Override
    public List<SubtitleCue> getCues(final long timeUs) {
        final ArrayList<SubtitleCue> list = new ArrayList<SubtitleCue>();
        final ArrayList unplacedCues = new ArrayList();
        for (int i = 0; i < this.cues.size(); ++i) {
            // A cue is active when start <= timeUs < end, so the end is exclusive: a cue spanning
            // [2,8] is not returned at time 8.
            if (this.bounds[i * 2] <= timeUs) {
                final long endTimeUs = this.bounds[i * 2 + 1];
                if (timeUs < endTimeUs) {
                    final TimedCue timedCue = this.cues.get(i);
                    final SubtitleCue cue = timedCue.cue;
                    // Cues without a line value are stacked in order below
                    if (cue.line == -3.4028235E38F) {
                        unplacedCues.add(timedCue);
                    }
                    else {
                        list.add(cue);
                    }
                }
            }
        }
        // The unplaced cues are ordered by CueOrderComparator before numbering, so their line
        // positions follow that order rather than list order.
        Collections.sort((List<Object>)unplacedCues, CueOrderComparator.INSTANCE);
        for (int j = 0; j < unplacedCues.size(); ++j) {
            final SubtitleCue.Builder builder = ((TimedCue)unplacedCues.get(j)).cue.buildUpon();
            // The cues are copied through buildUpon and given lines -1, -2, -3 in order, and the
            // stored cues stay unchanged.
            builder.line = -1 - j;
            builder.lineType = 1;
            list.add(builder.build());
        }
        return list;
    }
    
    @Override
    public int size() {
        // Counts bound values, not cues, so two cues give a size of 4.
        return this.sortedBounds.length;
    }
}
