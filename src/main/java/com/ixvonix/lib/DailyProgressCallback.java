/*
 * Observes a list of date key and progress pairs and updates the daily challenges entrance button
 * for today. It finds the first pair whose key matches today's date, stores that progress on the
 * view, and switches the action text between a completed look and a play button look. A missing
 * pair or a null progress counts as 0, which gives the play look.
 */
package com.ixvonix.lib;

import kotlin.Pair;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.view.DailyChallengesEntranceView;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class DailyProgressCallback implements Observer {
  public final DailyChallengesEntranceView entrance;
  public final Context context;

  public DailyProgressCallback(DailyChallengesEntranceView dailyChallengesEntranceView, Context context) {
    this.entrance = dailyChallengesEntranceView;
    this.context = context;
  }

  @Override
  public final void onChanged(Object object) {
    boolean bl;
    DailyChallengesEntranceView dailyChallengesEntranceView = this.entrance;
    Context context = this.context;
    Iterable list = (List)object;
    int defaultValue = DailyChallengesEntranceView.DEFAULT_VALUE;
    Intrinsics.checkNotNullParameter(dailyChallengesEntranceView, "this$0");
    Intrinsics.checkNotNullParameter(context, "$context");
    Calendar calendar = Calendar.getInstance();
    Intrinsics.checkNotNullExpressionValue(list, "progressList");
    Iterator iterator = list.iterator();
    Object item;
    do {
      if (!iterator.hasNext()) {
        item = null;
        break;
      }
      item = iterator.next();
    } while (!Intrinsics.areEqual(((Pair)item).getFirst(), calendar.get(1) + "_" + (calendar.get(2) + 1) + "_" + calendar.get(5)));
    Pair pair = (Pair)item;
    float f = 0.0f;
    if (pair != null) {
      Float progress = (Float)pair.getSecond();
      if (progress != null) {
        f = progress;
      }
    }
    dailyChallengesEntranceView.progress = f;
    // Only exactly 100 counts as completed; any lower value, such as 99.9, shows the play state.
    if (f == 100.0f) {
      bl = true;
    } else {
      bl = false;
    }
    if (bl) {
      dailyChallengesEntranceView.actionText.setText(context.getString(R.string.completed));
      dailyChallengesEntranceView.actionText.setTextColor(ColorResolver.getColor(context, R.color.daily_entrance_complete_text_color));
      // Resource 0 clears the background, and the play branch sets it again.
      dailyChallengesEntranceView.actionText.setBackgroundResource(0);
      return;
    }
    dailyChallengesEntranceView.actionText.setText(context.getString(R.string.play));
    dailyChallengesEntranceView.actionText.setTextColor(ColorResolver.getColor(context, R.color.daily_entrance_play_text_color));
    dailyChallengesEntranceView.actionText.setBackgroundResource(R.drawable.bg_main_entrance_button);
  }
}
