/*
 * Rebuilds the whole series each time the records change. Records with no game type info are
 * skipped; the rest are grouped by the year, month and day parsed from that info. A null list
 * publishes an empty series.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Turns the daily-challenge game records into the calendar's day progress: one entry per day,
 * keyed "y_m_d" (unpadded), with the best progress in percent (0..100), published on
 * CalendarSettings.firstSeries.
 */
public final class DailyChallengeObserver implements Observer<List<GameRecordInfo>> {
    public final CalendarSettings settings;

    public DailyChallengeObserver(CalendarSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onChanged(List<GameRecordInfo> records) {
        // A LinkedHashMap keeps days in the order their first record appears, and that becomes the
        // series order.
        Map<String, Float> best = new LinkedHashMap<>();
        if (records != null) {
            for (GameRecordInfo info : records) {
                if (info == null || info.gameTypeInfo == null || info.gameTypeInfo.isEmpty()) {
                    continue;
                }
                GameRecord.Companion companion = GameRecord.Companion;
                String key = companion.parseDailyGameTypeInfoYear(info.gameTypeInfo) + "_"
                        + companion.parseDailyGameTypeInfoMonth(info.gameTypeInfo) + "_"
                        + companion.parseDailyGameTypeInfoDay(info.gameTypeInfo);
                // A total of zero or less gives 0 rather than dividing by it; for example, stage 3
                // of 4 gives 75.
                float progress = info.totalStage <= 0 ? 0f : info.stage * 100f / info.totalStage;
                // Caps out-of-range counts, such as 5 of 4 giving 125, at 100, and lifts negatives
                // to 0.
                progress = Math.max(0f, Math.min(100f, progress));
                Float known = best.get(key);
                // Only a strictly higher progress replaces the day's value.
                if (known == null || known < progress) {
                    best.put(key, progress);
                }
            }
        }
        List<Pair<String, Float>> progressList = new ArrayList<>();
        for (Map.Entry<String, Float> entry : best.entrySet()) {
            progressList.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        settings.firstSeries.setValue(progressList);
    }
}
