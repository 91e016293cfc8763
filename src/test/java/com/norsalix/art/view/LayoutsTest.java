/*
 * Inflates each named layout under the app theme. For every listed id, it checks that the layout
 * holds a view with that id and that the view is an instance of the listed class. The expectations
 * live in one string table with a row per layout, so adding a layout or an id means adding text to
 * a row rather than code. Layout and id names become resource ints by reflection on the generated
 * R classes. Short class prefixes are widened to full names before Class.forName loads them.
 */
package com.norsalix.art.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.free.finddifference.spot.differences.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout the code inflates holds each view id the code looks up, of the class it casts to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Each row is a layout name followed by space-separated id:class pairs, with no spaces inside
     * a pair. The prefixes widen as follows: ac. to androidx.appcompat.widget., cl. to
     * androidx.constraintlayout.widget., art. to com.norsalix.art.view., w. to android.widget. and
     * v. to android.view. Any other name must be given in full. For example,
     * tv_stage:ac.AppCompatTextView expects an androidx.appcompat.widget.AppCompatTextView.
     * Because the check is by instance, subclasses pass, so v.View accepts any view and
     * v.ViewGroup any container.
     */
    private static final String[] LAYOUTS = {
            "activity_feedback iv_close:ac.AppCompatImageView rv_item_list:androidx.recyclerview.widget.RecyclerView tv_submit:ac.AppCompatTextView reward_notify:art.RewardNotifyView tv_reward_total_coin_count:ac.AppCompatTextView",
            "activity_firebase_verification rv_firebase_list:androidx.recyclerview.widget.RecyclerView tv_received_value:ac.AppCompatTextView tv_received_time_value:ac.AppCompatTextView",
            "activity_painting_task_list content:w.FrameLayout left_curtain:ac.AppCompatImageView right_curtain:ac.AppCompatImageView ad_view:com.norsalix.art.ad.AdmobNativeBannerView tab_main:art.TaskListContainerTabView tab_daily:art.TaskListContainerTabView",
            "activity_splash v_splash_layout:cl.ConstraintLayout",
            "detail_ad_admob_unified_native_ad_view ad_title:ac.AppCompatTextView ad_desc:ac.AppCompatTextView ad_button:ac.AppCompatButton ad_icon:ac.AppCompatImageView nb_ad_text:w.LinearLayout",
            "detail_banner_ad ad_placeholder:w.FrameLayout ad_loading:im.amomo.loading.LoadingIndicatorView",
            "dialog_achievement_finish cl_container:v.ViewGroup tv_title:ac.AppCompatTextView iv_icon:ac.AppCompatImageView iv_light:ac.AppCompatImageView tv_complete:ac.AppCompatTextView tv_hint_count:ac.AppCompatTextView cl_double_reward:cl.ConstraintLayout tv_claim:ac.AppCompatTextView tv_next:ac.AppCompatTextView iv_close:ac.AppCompatImageView",
            "dialog_exit_confirm cl_container:v.ViewGroup btn_continue:ac.AppCompatButton btn_exit:ac.AppCompatButton",
            "dialog_pause cl_container:cl.ConstraintLayout iv_sounds:ac.AppCompatImageView iv_sounds_switch:ac.AppCompatImageView iv_vibration:ac.AppCompatImageView iv_vibration_switch:ac.AppCompatImageView btn_continue:ac.AppCompatButton",
            "dialog_rate_us rate_us_close_btn_hit_area:v.View rate_us_close_btn_img:v.View rate_us_stars_container:v.ViewGroup rate_us_hand:w.ImageView submit:v.View rate_us_main_img:ac.AppCompatImageView rate_us_title:w.TextView rate_us_description:w.TextView",
            "dialog_settings cl_container:v.ViewGroup tv_title:ac.AppCompatTextView btn_back:com.ixvonix.lib.ImageButtonView iv_sounds:ac.AppCompatImageView iv_sounds_switch:ac.AppCompatImageView iv_vibration:ac.AppCompatImageView iv_vibration_switch:ac.AppCompatImageView tv_rate_us:ac.AppCompatTextView tv_privacy:ac.AppCompatTextView tv_version:ac.AppCompatTextView",
            "dialog_shop cl_container:v.ViewGroup cl_timer_item_container:cl.ConstraintLayout siv_1:art.ShopItemView siv_2:art.ShopItemView siv_3:art.ShopItemView siv_4:art.ShopItemView siv_5:art.ShopItemView siv_6:art.ShopItemView tv_no_ads:w.TextView close_btn:w.ImageView",
            "dialog_times_up cl_container:v.ViewGroup cl_btn_continue_ad:cl.ConstraintLayout tv_continue_ad:ac.AppCompatTextView btn_restart:ac.AppCompatButton loading:art.LoadingView iv_timer:ac.AppCompatImageView tv_timer_tips:ac.AppCompatTextView",
            "dialog_warning cl_container:v.ViewGroup cl_btn_continue_ad:cl.ConstraintLayout cl_btn_continue_coin:cl.ConstraintLayout btn_restart:ac.AppCompatButton loading:art.LoadingView tv_coin_count:ac.AppCompatTextView",
            "fragment_daily cl_container:cl.ConstraintLayout iv_back:ac.AppCompatImageView btn_play:ac.AppCompatButton daily_calendar_pager:androidx.viewpager2.widget.ViewPager2 bottom_bg:v.View",
            "fragment_daily_finish iv_finished_title:ac.AppCompatImageView tv_unfinished_title:ac.AppCompatTextView iv_collect:ac.AppCompatImageView tv_description:ac.AppCompatTextView tv_collect_count:ac.AppCompatTextView btn_collect:ac.AppCompatButton btn_next_stage:ac.AppCompatButton btn_daily:ac.AppCompatButton iv_light:ac.AppCompatImageView lottie_finish:com.airbnb.lottie.LottieAnimationView",
            "fragment_daily_item pic1:w.ImageView pic2:w.ImageView",
            "fragment_daily_item_list list:androidx.recyclerview.widget.RecyclerView",
            "layout_achievement_item_top iv_achievement:ac.AppCompatImageView iv_shadow:ac.AppCompatImageView tv_level:ac.AppCompatTextView tv_complete:ac.AppCompatTextView finished_level:w.ProgressBar cl_button:cl.ConstraintLayout tv_reward_count:ac.AppCompatTextView iv_claimed:ac.AppCompatImageView",
            "layout_achievement_item_middle iv_achievement:ac.AppCompatImageView iv_shadow:ac.AppCompatImageView tv_level:ac.AppCompatTextView tv_complete:ac.AppCompatTextView finished_level:w.ProgressBar cl_button:cl.ConstraintLayout tv_reward_count:ac.AppCompatTextView iv_claimed:ac.AppCompatImageView",
            "layout_achievement_item_bottom iv_achievement:ac.AppCompatImageView iv_shadow:ac.AppCompatImageView tv_level:ac.AppCompatTextView tv_complete:ac.AppCompatTextView finished_level:w.ProgressBar cl_button:cl.ConstraintLayout tv_reward_count:ac.AppCompatTextView iv_claimed:ac.AppCompatImageView",
            "layout_achievement_item_header iv_close:ac.AppCompatImageView",
            "layout_event_page jigsaw_view:com.grid.event.view.JigsawView",
            "fragment_event cl_container:cl.ConstraintLayout iv_back:ac.AppCompatImageView iv_tutorial:ac.AppCompatImageView tv_title:ac.AppCompatTextView tv_left_time_title:ac.AppCompatTextView iv_left_time:ac.AppCompatImageView tv_left_time:ac.AppCompatTextView dot_progress_view:com.grid.event.view.DotProgressView btn_play:ac.AppCompatButton btn_next:ac.AppCompatButton btn_active_postcard:ac.AppCompatButton btn_completed:ac.AppCompatButton event_pager:androidx.viewpager2.widget.ViewPager2 cl_bottom_action:cl.ConstraintLayout tv_continue:ac.AppCompatTextView tv_restart:ac.AppCompatTextView tv_cancel:ac.AppCompatTextView tv_hint:ac.AppCompatTextView iv_hint:w.ImageView tv_shuffle:ac.AppCompatTextView iv_shuffle:w.ImageView tv_hammer:ac.AppCompatTextView iv_hammer:w.ImageView tv_coin:ac.AppCompatTextView iv_coin:w.ImageView reward_bg:v.View",
            "fragment_event_finish tv_title:ac.AppCompatTextView iv_preview:ac.AppCompatImageView btn_continue:ac.AppCompatButton btn_event:ac.AppCompatButton iv_light:ac.AppCompatImageView lottie_finish:com.airbnb.lottie.LottieAnimationView",
            "fragment_finish tv_coin_count:ac.AppCompatTextView tv_stage:ac.AppCompatTextView tv_complete:ac.AppCompatTextView btn_next:ac.AppCompatButton btn_home:ac.AppCompatButton lottie_finish:com.airbnb.lottie.LottieAnimationView iv_light:ac.AppCompatImageView lv1:ac.AppCompatTextView lv2:ac.AppCompatTextView lv3:ac.AppCompatTextView finished_level:w.ProgressBar ll_lv1:v.View ll_lv2:v.View ll_lv3:v.View iv_gift:ac.AppCompatImageView cl_show_gift:cl.ConstraintLayout tv_show_gift:w.TextView cl_container:cl.ConstraintLayout iv_top_coin:ac.AppCompatImageView iv_badge:ac.AppCompatImageView tv_achievement_title:ac.AppCompatTextView fl_ad_container:w.FrameLayout hint_reward_view:art.HintRewardView",
            "fragment_main cl_container_1:cl.ConstraintLayout cl_container_2:cl.ConstraintLayout iv_app_name:ac.AppCompatImageView iv_preview:ac.AppCompatImageView lottie_loading:com.airbnb.lottie.LottieAnimationView btn_settings:com.ixvonix.lib.ImageButtonView btn_enter_game:ac.AppCompatButton tv_stage:ac.AppCompatTextView tv_coin_count:ac.AppCompatTextView iv_open_store:w.ImageView btn_daily:com.ixvonix.lib.ImageButtonView daily_red_dot:v.View btn_rank:com.ixvonix.lib.ImageButtonView rank_red_dot:v.View btn_awards:com.ixvonix.lib.ImageButtonView daily_entrance_view:art.DailyChallengesEntranceView event_entrance_view:art.EventEntranceView iv_shop:ac.AppCompatImageView",
            "fragment_playground find_progress_view:art.PlaygroundFindProgressView cl_playground_container:cl.ConstraintLayout playground_view_1:art.PlaygroundTaskView playground_view_2:art.PlaygroundTaskView lottie_loading_1:com.airbnb.lottie.LottieAnimationView lottie_loading_2:com.airbnb.lottie.LottieAnimationView btn_back:com.ixvonix.lib.ImageButtonView tv_stage:ac.AppCompatTextView iv_pause:ac.AppCompatImageView countdown_time:art.CountdownTimeView tv_skip:ac.AppCompatTextView btn_hint:com.ixvonix.lib.ImageButtonView tv_hint_remain:ac.AppCompatTextView btn_timer:com.ixvonix.lib.ImageButtonView tv_timer_remain:ac.AppCompatTextView btn_shop:com.ixvonix.lib.ImageButtonView loading:art.LoadingView tv_tutorial:ac.AppCompatTextView tv_hint_tutorial:ac.AppCompatTextView tv_timer_tutorial:ac.AppCompatTextView tv_coin_count:ac.AppCompatTextView tv_hint_watch_ad:ac.AppCompatImageView tv_timer_watch_ad:ac.AppCompatImageView cl_hint_resume_coin:cl.ConstraintLayout tv_resume_coin:w.TextView iv_open_store:w.ImageView",
            "layout_countdown_time tv_countdown_time:ac.AppCompatTextView tv_time_change:ac.AppCompatTextView",
            "layout_daily_entrance tv_date:ac.AppCompatTextView tv_action:ac.AppCompatTextView",
            "layout_event_entrance tv_title:ac.AppCompatTextView iv_image:ac.AppCompatImageView tv_left_time:ac.AppCompatTextView tv_action:ac.AppCompatTextView",
            "layout_hint_reward iv_light:ac.AppCompatImageView tv_hint:ac.AppCompatTextView",
            "layout_reward_notify iv_notify_flash:ac.AppCompatImageView tv_notify_count:ac.AppCompatTextView",
            "layout_shop_item iv_icon:w.ImageView tv_count:w.TextView tv_price:w.TextView tv_on_sale:w.TextView cl_on_sale:v.View"
    };

    /**
     * The first missing id or wrong class fails the whole test, and rows after it are not checked.
     */
    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        // Layouts are inflated with the app theme, so the attributes they read from the theme
        // resolve as under that theme rather than under the bare application context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        for (String row : LAYOUTS) {
            // Splitting on single spaces makes parts[0] the layout name and the rest the pairs. A
            // doubled space would give an empty part, whose split by colon has a single element,
            // so reading idAndClass[1] would throw.
            String[] parts = row.split(" ");
            // The layout id is read as a static field of R.layout by name, hence getInt(null). A
            // misspelled layout name throws NoSuchFieldException and fails the test.
            int layout = R.layout.class.getField(parts[0]).getInt(null);
            // A fresh parent per layout keeps findViewById to this layout's views; a shared parent
            // would let an id from an earlier row satisfy a later one.
            FrameLayout parent = new FrameLayout(context);
            // Attaching to the parent adds the inflated tree under it, which also lets a layout
            // whose root is a merge tag inflate, since merge needs a root and attachToRoot true.
            LayoutInflater.from(context).inflate(layout, parent, true);
            // Starts at 1 to skip the layout name in parts[0].
            for (int i = 1; i < parts.length; i++) {
                String[] idAndClass = parts[i].split(":");
                // The id comes by reflection on R.id like the layout. findViewById returns the
                // first match in the tree, so when an id repeats, only that first view is checked.
                View view = parent.findViewById(R.id.class.getField(idAndClass[0]).getInt(null));
                // A null view means the layout has no view with that id, and the message names
                // both the layout and the id.
                assertNotNull(parts[0] + " lacks " + idAndClass[0], view);
                // Each pattern is anchored with ^, so only a leading prefix is rewritten, and each
                // widened name no longer matches any later pattern. For example,
                // art.HintRewardView becomes com.norsalix.art.view.HintRewardView, while
                // com.airbnb.lottie.LottieAnimationView passes through unchanged.
                String name = idAndClass[1].replaceFirst("^ac\\.", "androidx.appcompat.widget.")
                        .replaceFirst("^cl\\.", "androidx.constraintlayout.widget.")
                        .replaceFirst("^art\\.", "com.norsalix.art.view.")
                        .replaceFirst("^w\\.", "android.widget.").replaceFirst("^v\\.", "android.view.");
                // Class.forName throws ClassNotFoundException when a name does not resolve.
                // isInstance accepts the class and its subclasses, and on failure the message
                // shows the view's actual class.
                assertTrue(parts[0] + ": " + idAndClass[0] + " is " + view.getClass().getName(),
                        Class.forName(name).isInstance(view));
            }
        }
    }
}
