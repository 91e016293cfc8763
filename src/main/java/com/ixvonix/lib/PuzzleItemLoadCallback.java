/*
 * Receives the result of a stage-list load for a PuzzleItemLoader. On error it only clears the
 * loading flag; on success it publishes the stages to the loader's LiveData, sets loading false
 * and loaded true, then calls StageRepository.getPuzzleStage for every stage.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import java.util.List;

public final class PuzzleItemLoadCallback implements SingleCallback {

   public final PuzzleItemLoader viewModel;

   public PuzzleItemLoadCallback(PuzzleItemLoader viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onError(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      viewModel.loading = false;
   }

   @Override
   public void onSuccess(Object o) {
      List<StageInfo> stageInfo = (List<StageInfo>) o;
      Intrinsics.checkNotNullParameter(stageInfo, "t");
      viewModel.stageListLiveData.setValue(new StageList(CollectionsKt.toMutableList(stageInfo), "", "", ""));
      PuzzleItemLoader viewModel = this.viewModel;
      viewModel.loading = false;
      viewModel.loaded = true;

         int index = 0; // index starts at zero
      for (Object  item : stageInfo) {
         // The negative check guards an index that wrapped past Integer.MAX_VALUE items.
         if (index < 0) { CollectionsKt.throwIndexOverflow();
            throw null;
         }
         StageInfo item1 = (StageInfo) item;
         int index2 = index + 1;
         // Positions passed are 1-based: three stages give calls with 1, 2 and 3.
         StageRepository.getPuzzleStage(viewModel.puzzleItemKey, index2);
         index = index2;
      }
   }

   @Override
   public void onSubscribe(CancelHandle d) {
      Intrinsics.checkNotNullParameter(d, "d");
   }
}
