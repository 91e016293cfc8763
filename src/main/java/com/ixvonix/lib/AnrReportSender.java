/*
 * Collects stored ANR reports and uploads a batch of them. sendAnrReports returns at once if
 * SafeExecutor flags this class as crashing or if data processing is restricted. Otherwise it
 * loads each file that AnrFileFilter accepts into a ReportItem, keeps the valid ones, sorts them
 * with ReportComparator and sends up to five under the "anr_reports" key. ReportsSentCallback
 * receives the whole sorted list, not only the sent part. Any Throwable goes to
 * SafeExecutor.handleThrowable instead of escaping.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public final class AnrReportSender {
    public static final AnrReportSender INSTANCE = new AnrReportSender();
    public static final AtomicBoolean sending = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        if (SafeExecutor.isObjectCrashing(AnrReportSender.class)) {
            return;
        }
        try {
            if (com.facebook.internal.Utility.isDataProcessingRestricted()) {
                return;
            }
            File reportDirectory = ReportStore.getReportDirectory();
            // A missing directory and a null from listFiles both end as an empty array, so the
            // rest runs with zero reports and sends an empty array.
            File[] listFiles = reportDirectory == null ? new File[0] : reportDirectory.listFiles(AnrFileFilter.INSTANCE);
            if (listFiles == null) {
                listFiles = new File[0];
            }
            ArrayList arrayList = new ArrayList(listFiles.length);
            for (File file : listFiles) {
                arrayList.add(ReportItem.Loader.load(file));
            }
            Collection validReports = new ArrayList();
            for (Object report : arrayList) {
                if (((ReportItem) report).isValid()) {
                    validReports.add(report);
                }
            }
            List sortedReports = CollectionsKt.sortedWith(validReports, ReportComparator.INSTANCE);
            JSONArray reportsArray = new JSONArray();
            // At most five reports are sent at once
            Iterator<Integer> it = RangesKt.until(0, Math.min(sortedReports.size(), 5)).iterator();
            while (it.hasNext()) {
                // The range is 0 until min(size, 5): with 8 valid reports indices 0 to 4 are put,
                // with 3 reports indices 0 to 2.
                reportsArray.put(sortedReports.get(((IntIterator) it).nextInt()));
            }
            ReportStore.sendReports("anr_reports", reportsArray, new ReportsSentCallback(sortedReports));
        } catch (Throwable th) {
            SafeExecutor.handleThrowable(th, AnrReportSender.class);
        }
    }
}
