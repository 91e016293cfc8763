/*
 * Process-wide registry of stage data, held in static maps and lazily created models and exposed
 * as LiveData. Stage lists are created per date, per puzzle item key and per puzzle list key on
 * first request and reused after that. Single stages are cached per key and stage number and wrap
 * the config string of the matching StageInfo, with stage numbers starting at 1. The static mode
 * and currentIndex decide whether level stages and the current stage list come from the normal
 * session or from one of the two test providers, so they must be set before those getters are
 * called.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.grid.event.model.EventList;
import com.norsalix.art.model.PuzzleList;
import com.norsalix.art.model.StageData;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StageRepository {

    public static final StageRepository INSTANCE = new StageRepository();
    /**
     * Second name for the same singleton; both fields refer to one object.
     */
    public static final StageRepository instance = INSTANCE;

    /**
     * Built on the first getSession call; NORMAL mode reads stage lists from it.
     */
    public static final Lazy session$delegate = LazyKt.lazy(new Function0<StageSession>() {
        @Override
        public StageSession invoke() {
            return new StageSession();
        }
    });
    /**
     * Daily list models by date and puzzle item loaders by key, filled by getDailyStageList and
     * getPuzzleStageList.
     */
    public static final Map<String, DailyStageListViewModel> stagesByDate = new LinkedHashMap();
    public static final Map<String, PuzzleItemLoader> puzzleStagesByKey = new LinkedHashMap();

    /**
     * currentIndex picks which stage list of a test provider is used; NORMAL mode ignores it.
     */
    public static GameMode mode = GameMode.NORMAL;
    public static int currentIndex = 0;

    /**
     * Test providers are built on first use through their getters, and each holds a list of stage
     * lists.
     */
    public static final Lazy testLevelStageProvider$delegate = LazyKt.lazy(new Function0<StageListViewModel>() {
        @Override
        public StageListViewModel invoke() {
            return new StageListViewModel(false, 1);
        }
    });

    public static final Lazy testDailyStageProvider$delegate = LazyKt.lazy(new Function0<StageListViewModel>() {
        @Override
        public StageListViewModel invoke() {
            return new StageListViewModel(true);
        }
    });

    /**
     * Level stages are keyed by stage number alone and shared by all modes: after setMode,
     * getLevelStage reuses the same entry and pushes the new mode's config into it.
     */
    public static final Map<Integer, BaseStageItem> stageByIndexCache = new LinkedHashMap();

    /**
     * Daily and puzzle stages are keyed by the date or puzzle item key, an underscore and the
     * stage number.
     */
    public static final Map<String, BaseStageItem> stageByDateCache = new LinkedHashMap();

    public static final Map<String, BaseStageItem> stageByPuzzleCache = new LinkedHashMap();

    public static final Lazy eventListProvider$delegate = LazyKt.lazy(new Function0<ActivityListModel>() {
        @Override
        public ActivityListModel invoke() {
            return new ActivityListModel();
        }
    });

    public static final Map<String, EventListRepository> puzzleListsByKey = new LinkedHashMap();

    /**
     * Returns the same LiveData for a date on every call, creating and storing its model on first
     * request.
     */
    public static final LiveData<StageList> getDailyStageList(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        Map<String, DailyStageListViewModel> map = stagesByDate;
        DailyStageListViewModel dailyStageListViewModel = map.get(date);
        if (dailyStageListViewModel == null) {
            dailyStageListViewModel = new DailyStageListViewModel(date);
            map.put(date, dailyStageListViewModel);
        }
        return dailyStageListViewModel.liveData;
    }

    /**
     * A cache hit returns the stored item's LiveData. On a miss, if the day's list is loaded,
     * stage i's config is read: date d and stage 3 use key d_3 and list index 2, and an i outside
     * 1 to the list size makes get throw. The item is cached even while its config is null.
     */
    public static final LiveData<StageData> getDailyStage(String date, int i) {
        Intrinsics.checkNotNullParameter(date, "date");
        Map<String, BaseStageItem> map = stageByDateCache;
        StringBuilder sb = new StringBuilder();
        sb.append(date);
        sb.append('_');
        sb.append(i);
        BaseStageItem stageItem = map.get(sb.toString());
        if (stageItem == null) {
            StageList stageList = getDailyStageList(date).getValue();
            String str = null;
            if (stageList != null) {
                List<StageInfo> stageInfoList = stageList.getStageList();
                if (stageInfoList != null) {
                    // stage numbers start at 1
                    StageInfo stageInfo = stageInfoList.get(i - 1);
                    if (stageInfo != null) {
                        str = stageInfo.getConfig();
                    }
                }
            }
            BaseStageItem stageItem2 = new BaseStageItem(str);
            Map<String, BaseStageItem> map2 = stageByDateCache;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(date);
            sb2.append('_');
            sb2.append(i);
            map2.put(sb2.toString(), stageItem2);
            // A null config means the list has not loaded yet, so a StageConfigCallback observes
            // the list forever to supply it later; because the item was cached first, a second
            // call for the same key hits the cache and adds no further observer.
            if (str == null) {
                getDailyStageList(date).observeForever(new StageConfigCallback(i, date));
                return stageItem2.liveData;
            }
            return stageItem2.liveData;
        }
        return stageItem.liveData;
    }

    /**
     * The event list model is created on first call and reused.
     */
    public static final LiveData<EventList> getEventList() {
        return ((ActivityListModel) eventListProvider$delegate.getValue()).liveData;
    }

    /**
     * Same get-or-create pattern as getDailyStageList, keyed by the puzzle list key.
     */
    public static final LiveData<PuzzleList> getPuzzleList(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Map<String, EventListRepository> map = puzzleListsByKey;
        EventListRepository puzzleListViewModel = map.get(key);
        if (puzzleListViewModel == null) {
            puzzleListViewModel = new EventListRepository(key);
            map.put(key, puzzleListViewModel);
        }
        return puzzleListViewModel.eventList;
    }

    /**
     * Mirrors getDailyStage over the puzzle item's stage list, caching under puzzleItemKey_i and
     * waiting with a StageConfigObserver while the list is not loaded.
     */
    public static final LiveData<StageData> getPuzzleStage(String puzzleItemKey, int i) {
        Intrinsics.checkNotNullParameter(puzzleItemKey, "puzzleItemKey");
        Map<String, BaseStageItem> map = stageByPuzzleCache;
        StringBuilder sb = new StringBuilder();
        sb.append(puzzleItemKey);
        sb.append('_');
        sb.append(i);
        BaseStageItem stageItem = map.get(sb.toString());
        if (stageItem == null) {
            StageList stageList = getPuzzleStageList(puzzleItemKey).getValue();
            String str = null;
            if (stageList != null) {
                List<StageInfo> stageInfoList = stageList.getStageList();
                if (stageInfoList != null) {
                    StageInfo stageInfo = stageInfoList.get(i - 1);
                    if (stageInfo != null) {
                        str = stageInfo.getConfig();
                    }
                }
            }
            BaseStageItem stageItem2 = new BaseStageItem(str);
            Map<String, BaseStageItem> map2 = stageByPuzzleCache;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(puzzleItemKey);
            sb2.append('_');
            sb2.append(i);
            map2.put(sb2.toString(), stageItem2);
            if (str == null) {
                getPuzzleStageList(puzzleItemKey).observeForever(new StageConfigObserver(i, puzzleItemKey));
                return stageItem2.liveData;
            }
            return stageItem2.liveData;
        }
        return stageItem.liveData;
    }

    /**
     * Returns one PuzzleItemLoader's stage list per puzzle item key, creating the loader on first
     * request.
     */
    public static final LiveData<StageList> getPuzzleStageList(String puzzleItemKey) {
        Intrinsics.checkNotNullParameter(puzzleItemKey, "puzzleItemKey");
        Map<String, PuzzleItemLoader> map = puzzleStagesByKey;
        PuzzleItemLoader stageListViewModel = map.get(puzzleItemKey);
        if (stageListViewModel == null) {
            stageListViewModel = new PuzzleItemLoader(puzzleItemKey);
            map.put(puzzleItemKey, stageListViewModel);
        }
        return stageListViewModel.stageListLiveData;
    }

    /**
     * Reads stage i's config from the source chosen by mode. In both test modes currentIndex
     * selects the stage list and i minus 1 the stage, so currentIndex 0 and i 2 take the second
     * stage of the first list. Config stays null when the source is not loaded, and no observer is
     * registered for it.
     */
    public static final LiveData<StageData> getLevelStage(int i) {
        String str = null;
        if (mode == GameMode.TEST_LEVEL) {
            List<StageList> value = getTestLevelStageProvider().stageListLiveData.getValue();
            if (value != null) {
                StageList stageList = value.get(currentIndex);
                if (stageList != null) {
                    List<StageInfo> stageInfoList = stageList.getStageList();
                    if (stageInfoList != null) {
                        StageInfo stageInfo = stageInfoList.get(i - 1);
                        if (stageInfo != null) {
                            str = stageInfo.getConfig();
                        }
                    }
                }
            }
        } else if (mode == GameMode.TEST_DAILY) {
            List<StageList> value2 = getTestDailyStageProvider().stageListLiveData.getValue();
            if (value2 != null) {
                StageList stageList2 = value2.get(currentIndex);
                if (stageList2 != null) {
                    List<StageInfo> stageInfoList2 = stageList2.getStageList();
                    if (stageInfoList2 != null) {
                        StageInfo stageInfo2 = stageInfoList2.get(i - 1);
                        if (stageInfo2 != null) {
                            str = stageInfo2.getConfig();
                        }
                    }
                }
            }
        } else {
            StageList stageList3 = getSession().stageListLiveData.getValue();
            if (stageList3 != null) {
                List<StageInfo> stageInfoList3 = stageList3.getStageList();
                if (stageInfoList3 != null) {
                    StageInfo stageInfo3 = stageInfoList3.get(i - 1);
                    if (stageInfo3 != null) {
                        str = stageInfo3.getConfig();
                    }
                }
            }
        }
        // Unlike the daily and puzzle getters, a cache hit still replaces the item's config, so
        // each call reflects the current mode and source, including a null config when nothing is
        // loaded.
        BaseStageItem baseStageItem = stageByIndexCache.get(Integer.valueOf(i));
        if (baseStageItem == null) {
            BaseStageItem stageItem = new BaseStageItem(str);
            stageByIndexCache.put(Integer.valueOf(i), stageItem);
            return stageItem.liveData;
        }
        baseStageItem.updateConfig(str);
        return baseStageItem.liveData;
    }

    public static final StageListViewModel getTestDailyStageProvider() {
        return (StageListViewModel) testDailyStageProvider$delegate.getValue();
    }

    public static final StageListViewModel getTestLevelStageProvider() {
        return (StageListViewModel) testLevelStageProvider$delegate.getValue();
    }

    /**
     * Test modes wrap the list at currentIndex, or null before loading, in a new MutableLiveData
     * on every call; this snapshot does not follow later changes, while NORMAL returns the
     * session's own LiveData.
     */
    public static final LiveData<StageList> getStageListLiveData() {
        if (mode == GameMode.TEST_LEVEL) {
            List<StageList> value = getTestLevelStageProvider().stageListLiveData.getValue();
            return new MutableLiveData<>(value == null ? null : value.get(currentIndex));
        } else if (mode == GameMode.TEST_DAILY) {
            List<StageList> value2 = getTestDailyStageProvider().stageListLiveData.getValue();
            return new MutableLiveData<>(value2 == null ? null : value2.get(currentIndex));
        } else {
            return getSession().stageListLiveData;
        }
    }

    /**
     * The stage list of the current mode, as the playground's model keeps it.
     */
    public static final MutableLiveData<StageList> getCurrentStageList() {
        // The cast always succeeds in the test modes; in NORMAL mode it relies on the session's
        // live data being a MutableLiveData.
        return (MutableLiveData<StageList>) getStageListLiveData();
    }

    /**
     * Affects only later getLevelStage and getStageListLiveData calls; currentIndex and the stage
     * caches are left as they are.
     */
    public static final void setMode(GameMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        StageRepository.mode = mode;
    }

    public static final StageSession getSession() {
        return (StageSession) session$delegate.getValue();
    }

    /**
     * NORMAL reads from the session; TEST_LEVEL and TEST_DAILY read from their test provider at
     * currentIndex.
     */
    public enum GameMode {
        NORMAL,
        TEST_LEVEL,
        TEST_DAILY
    }
}
