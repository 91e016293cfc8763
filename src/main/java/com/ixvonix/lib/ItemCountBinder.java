/*
 * Connects EventPagerAdapter progress callbacks to an EventFragment: a jigsaw tap opens the jigsaw
 * only while its recorded progress is under 100, and counter updates show or hide four reward
 * rows. It holds no state besides the host, whose views it writes directly.
 */
package com.ixvonix.lib;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.grid.event.view.JigsawView;

public final class ItemCountBinder implements EventPagerAdapter.ProgressListener {
    public final EventFragment host;

    public ItemCountBinder(EventFragment host) {
        this.host = host;
    }

    @Override
    public void onJigsawProgress(JigsawView v, int imageId) {
        Intrinsics.checkNotNullParameter(v, "jigsawView");
        // Only open the jigsaw when it is not complete yet
        String eventId = v.getEvent().getId();
        // The lookup key is (event id, position of the jigsaw in the event's list, imageId) and
        // must match on all three; indexOf gives -1 for a jigsaw not in the list, and the key then
        // carries -1.
        int jigsawIndex = v.getEvent().getJigsawList().indexOf(v.getJigsaw());
        Triple<String, Integer, Integer> key = new Triple<>(eventId, jigsawIndex, imageId);
        Pair<Triple<String, Integer, Integer>, Float> idProgress = null;
        for (Pair<Triple<String, Integer, Integer>, Float> entry : v.getIdPositionProgressList()) {
            if (Intrinsics.areEqual(entry.getFirst(), key)) {
                idProgress = entry;
                break;
            }
        }
        // No matching entry, or an entry with null progress, counts as 0, so a jigsaw with nothing
        // recorded still opens; 99.9 opens, 100 does not.
        float progress = idProgress == null ? 0 : idProgress.getSecond() == null ? 0 : idProgress.getSecond();
        if (progress < 100) {
            host.onJigsawClicked(v);
        }
    }


    @Override
    public void updateHintCounts(int hintCount, int shuffleCount, int hammerCount, int coinCount) {
        if (hintCount > 0) {
            Strings.showCount(hintCount, "x", host.tvHint);
            host.tvHint.setVisibility(View.VISIBLE);
            host.ivHint.setVisibility(View.VISIBLE);
        } else {
            host.tvHint.setVisibility(View.GONE);
            host.ivHint.setVisibility(View.GONE);
        }
        if (shuffleCount > 0) {
            Strings.showCount(shuffleCount, "x", host.tvShuffle);
            host.tvShuffle.setVisibility(View.VISIBLE);
            host.ivShuffle.setVisibility(View.VISIBLE);
        } else {
            host.tvShuffle.setVisibility(View.GONE);
            host.ivShuffle.setVisibility(View.GONE);
        }
        if (hammerCount > 0) {
            Strings.showCount(hammerCount, "x", host.tvHammer);
            host.tvHammer.setVisibility(View.VISIBLE);
            host.ivHammer.setVisibility(View.VISIBLE);
        } else {
            host.tvHammer.setVisibility(View.GONE);
            host.ivHammer.setVisibility(View.GONE);
        }
        if (coinCount > 0) {
            Strings.showCount(coinCount, "x", host.tvCoin);
            host.tvCoin.setVisibility(View.VISIBLE);
            host.ivCoin.setVisibility(View.VISIBLE);
        } else {
            host.tvCoin.setVisibility(View.GONE);
            host.ivCoin.setVisibility(View.GONE);
        }
        host.rewardBg.animate().setDuration(500).alpha(1);    }
}
