/*
 * Builds and shows one app-wide rating dialog holding five star views. The singleton reads once
 * from shared preferences whether the dialog was shown before, and showIfNeeded honours that flag
 * unless forced. show inflates the layout, fills the star container with one tagged ItemHolder per
 * star, wires touch, click, show and cancel listeners, and replaces any earlier dialog. The
 * container, image and animator are held through weak references, and clearSelection,
 * updateSelection and findChildAt work on the container's children.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.FindDifferencesApplication;

import java.lang.ref.WeakReference;

public class RateUsDialog {

   /**
    * Created at class load, so the constructor's preference read happens once per process.
    */
   public static final RateUsDialog INSTANCE;

   static {
      INSTANCE = new RateUsDialog();
   }

   /**
    * Loaded from the prefRateUsDialogShowed preference; when true, showIfNeeded shows only if
    * forced.
    */
   public boolean hasShown;
   /**
    * The dialog currently held; show dismisses it before storing a new one.
    */
   public Dialog dialog;
   /**
    * Weak references let these views and the animator be collected once their activity goes away,
    * so every reader must handle a null get().
    */
   public WeakReference<ViewGroup> containerRef;
   public WeakReference<ImageView> imageRef;
   public int selectedCount;
   public int selectedIndex;
   public WeakReference<AnimatorSet> animatorRef;

   public RateUsDialog() {
      hasShown = false;
      dialog = null;
      containerRef = null;
      imageRef = null;
      selectedCount = 0;
      // Starts at -1, outside the star indexes 1 to 5 assigned in show.
      selectedIndex = -1;
      animatorRef = null;
      Intrinsics.checkNotNullParameter("prefRateUsDialogShowed", "key");
      // The context is looked up in order: ContextHolder's weak reference, then
      // AppContextProvider, then the application's static context, which must be non-null.
      WeakReference<Context> contextRef = ContextHolder.contextRef;
      Context context = (contextRef == null) ? null : contextRef.get();

      if (context == null) {
         context = AppContextProvider.getContext();
      }
      if (context == null) {
         context = FindDifferencesApplication.appContext;
         Intrinsics.checkNotNull(context);
      }
      // Reads the misc_prefs file through the application context; a missing key reads as false.
      SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
      hasShown = prefs.getBoolean("prefRateUsDialogShowed", false);
   }

   /**
    * Returns the first child whose hit rectangle contains x, or null. The y tested is the
    * rectangle's own top, so for a non-empty rectangle only x decides; with stars spanning 0-100
    * and 100-200, x = 100 returns the second because the right edge is excluded.
    */
   public static View findChildAt(RateUsDialog rateUs, int x, ViewGroup container) {
      View v;
      int size = container.getChildCount();
      v = null;

      for (int index = 0; index < size; index++) {
         View child = container.getChildAt(index);
         Rect rect = new Rect();
         child.getHitRect(rect);
         if (rect.contains(x, rect.top)) {
            v = child;
            return v;
         }
      }
      return v;
   }

   /**
    * Selects each star whose index is at most the chosen one and clears the rest: with index 3,
    * stars 1 to 3 are selected and 4 and 5 cleared. A null selection changes nothing, and children
    * without an ItemHolder tag end up unselected.
    */
   public static void updateSelection(RateUsDialog rateUs, ItemHolder selected, ViewGroup container) {
      if (selected != null) {
         int i = container.getChildCount();
         for (int index = 0; index < i; index++) {
            View child = container.getChildAt(index);
            if (child != null) {
               Object tag = child.getTag();
               boolean sel = tag instanceof ItemHolder && ((ItemHolder) tag).index <= selected.index;
               if (child.isSelected() != sel) {
                  child.setSelected(sel);
               }
            }
         }
      }
   }

   /**
    * Unselects every star; returns at once if the reference was never set or has been cleared.
    */
   public final void clearSelection() {
      ViewGroup container = (containerRef != null) ? containerRef.get() : null;
      if (container == null) {
         return;
      }
      int i = container.getChildCount();
      for (int index = 0; index < i; index++) {
         View v = container.getChildAt(index);
         if (v != null && v.isSelected()) {
            v.setSelected(false);
         }
      }
      return;
   }

   public final void cancelAnimation() {
      AnimatorSet animator = (animatorRef != null) ? animatorRef.get() : null;
      // The reference is dropped first so a repeated call finds nothing to stop.
      animatorRef = null;
      if (animator != null) {
         // Listeners are removed before cancel and end so stopping fires none of their callbacks.
         animator.removeAllListeners();
         animator.cancel();
         animator.end();
      }
   }

   /**
    * Shows this dialog.
    *
    * @param activity Current activity.
    */
   public final void show(Context activity) {
      // The cast requires an Activity, so any other Context throws ClassCastException; a finishing
      // activity returns before anything is built.
      if (((Activity) activity).isFinishing()) {
         return;
      }
      LayoutInflater inflater = LayoutInflater.from(activity);
      View view = inflater.inflate(R.layout.dialog_rate_us, null);
      View submit, close, closeHitArea;
      closeHitArea = view.findViewById(R.id.rate_us_close_btn_hit_area);
      close = view.findViewById(R.id.rate_us_close_btn_img);
      ViewGroup container = view.findViewById(R.id.rate_us_stars_container);
      ImageView image = view.findViewById(R.id.rate_us_hand);
      submit = view.findViewById(R.id.submit);
      // Stored even when null, in which case clearSelection returns without work.
      containerRef = new WeakReference<>(container);
      if (container != null) {
         AppCompatImageView mainImg = view.findViewById(R.id.rate_us_main_img);
         TextView title = view.findViewById(R.id.rate_us_title);
         TextView desc = view.findViewById(R.id.rate_us_description);
         View sub = view.findViewById(R.id.submit);
         // A single listener on the container serves all stars; it is given the title,
         // description, activity and submit view.
         View.OnTouchListener touchListener = new RateUsTouchListener(this, title, desc, activity, sub);
         container.setOnTouchListener(touchListener);
         // Clearing first leaves only the stars added below, at most five, whatever the layout
         // declared.
         container.removeAllViews();
         inflater = LayoutInflater.from(activity);
         Resources r = activity.getResources();
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.WRAP_CONTENT,
                 LinearLayout.LayoutParams.WRAP_CONTENT);
         params.leftMargin = params.rightMargin = r.getDimensionPixelSize(R.dimen.rate_us_star_margin);

         String[] titles = r.getStringArray(R.array.rate_us_title_ary);
         String[] descriptions = r.getStringArray(R.array.rate_us_description_ary);

         // one star view per rating step, tagged with its title and description
         for (int i = 0, idx = 0; i < 5; i++) {
            View v = inflater.inflate(R.layout.view_rate_us_star, null);
            if (v != null) {
               String name;
               String desc2;
               // Each star takes the title and description at the same array position; shorter
               // arrays leave later stars null, so three titles give stars 4 and 5 a null key.
               if (idx >= 0) {
                  if (idx < titles.length) {
                     name = titles[idx];
                  } else {
                     name = null;
                  }

                  if (idx < descriptions.length) {
                     desc2 = descriptions[idx];
                  } else {
                     desc2 = null;
                  }
               } else {
                  name = null;
                  desc2 = null;
               }
               idx++;

               ItemHolder holder = new ItemHolder();
               // Indexes run 1 to 5, and updateSelection compares these values.
               holder.index = i + 1;
               holder.key = name;
               holder.label = desc2;
               v.setTag(holder);
               container.addView(v, params);
            }
         }
      }
      if (submit != null) {
         submit.setEnabled(false);

         submit.setOnClickListener(new RatingDialogClickListener(this));
      }
      // The close image gets a touch listener, and its hit-area view a click listener.
      if (close != null) {
         View.OnTouchListener touchListener2 = new RateUsCloseTouchListener(this);
         close.setOnTouchListener(touchListener2);
      }
      if (closeHitArea != null) {
         closeHitArea.setOnClickListener(new DialogDismissListener(this));
      }

      imageRef = new WeakReference<ImageView>(image);
      if (view != null) {
         Dialog newDialog = new Dialog(activity);
         // requestWindowFeature must run before setContentView, or Android throws; the transparent
         // background leaves only the layout's own drawing visible.
         newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         if (newDialog.getWindow() != null) {
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            newDialog.getWindow().setBackgroundDrawable(d);
         }
         newDialog.setContentView(view);
         // Touching outside does not close the dialog, but the back key cancels it, which reaches
         // RateUsCancelListener.
         newDialog.setCanceledOnTouchOutside(false);
         newDialog.setCancelable(true);
         DialogInterface.OnShowListener showListener = new RatingDialogShowListener(this, activity);
         newDialog.setOnShowListener(showListener);
         DialogInterface.OnCancelListener cancelListener = new RateUsCancelListener(this);
         newDialog.setOnCancelListener(cancelListener);
         // The earlier dialog is dismissed before replacement, so two never stack and the old
         // window is released.
         if (dialog != null) {
            dialog.dismiss();
            dialog = null;
         }
         dialog = newDialog;
      }
      if (dialog != null) {
         dialog.show();
      }
   }

   /**
    * Shows rate dialog if needed.
    *
    * @param activity Current activity.
    * @param force    `True` if force shows the dialog, otherwise it is only shown if it has not been shown before.
    * @return whether the dialog was shown.
    */
   public final boolean showIfNeeded(Activity activity, boolean force) {
      if (activity == null) {
         return false;
      }
      // force skips the stored flag, so a dialog already shown before can appear again; with
      // hasShown true and force false the method returns false without showing.
      if (force) {
         show(activity);
         return true;
      }
      if (hasShown) {
         return false;
      }
      show(activity);
      return true;
   }
}
