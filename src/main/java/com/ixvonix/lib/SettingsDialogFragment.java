/*
 * Shows the settings dialog. onCreateView inflates the layout into a transparent, untitled dialog
 * window. onViewCreated then binds the title, back, sound, vibration, rate-us, privacy and version
 * views, wires each to its click listener, and sets the switch and icon images from the sound and
 * vibration flags in the misc_prefs shared preferences. The root container is also given to the
 * base class through findContainer and gets a fade runnable posted to it. Each view field is
 * checked before use and throws if it was never bound.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.finddifference.spot.differences.game.R;

public final class SettingsDialogFragment extends BaseDialogFragment {

    /**
     * Holds nothing. Its private constructor leaves the static instance as the only one.
     */
    public static final Companion Companion = new Companion();

    public ConstraintLayout clContainer;

    public AppCompatTextView tvTitle;

    public ImageButtonView btnBack;

    public AppCompatImageView ivSounds;

    public AppCompatImageView switchSounds;

    public AppCompatImageView ivVibration;

    public AppCompatImageView switchVibration;

    public AppCompatTextView tvRateUs;

    public AppCompatTextView tvPrivacy;

    public AppCompatTextView tvVersion;

    public int count;

    public SettingsDialogFragment() {
        super();
    }

    @Override
    public ViewGroup findContainer(View view) {
        // Gives the base dialog fragment the same root container that onViewCreated binds to
        // clContainer.
        return (ViewGroup) view.findViewById(R.id.cl_container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // There is no dialog when the fragment is not shown as one, and then the window styling is
        // skipped.
        Dialog d = getDialog();
        if (d != null) {
            Window window = d.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A window feature must be requested before the window gets its content, which is
                // why this runs before the layout is inflated.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View v = inflater.inflate(R.layout.dialog_settings, container, false);
        Intrinsics.checkNotNullExpressionValue(v, "inflater.inflate(R.layout.dialog_settings, container, false)");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Views are bound and wired only while the fragment has an activity. With none, the fields
        // stay unset and the clContainer check below throws unless an earlier call bound them.
        if (activity != null) {
            View found = view.findViewById(R.id.cl_container);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cl_container)");
            clContainer = (ConstraintLayout) found;
            found = view.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_title)");
            tvTitle = (AppCompatTextView) found;
            found = view.findViewById(R.id.btn_back);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.btn_back)");
            btnBack = (ImageButtonView) found;
            found = view.findViewById(R.id.iv_sounds);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_sounds)");
            ivSounds = (AppCompatImageView) found;
            found = view.findViewById(R.id.iv_sounds_switch);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_sounds_switch)");
            switchSounds = (AppCompatImageView) found;
            found = view.findViewById(R.id.iv_vibration);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_vibration)");
            ivVibration = (AppCompatImageView) found;
            found = view.findViewById(R.id.iv_vibration_switch);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_vibration_switch)");
            switchVibration = (AppCompatImageView) found;
            found = view.findViewById(R.id.tv_rate_us);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_rate_us)");
            tvRateUs = (AppCompatTextView) found;
            found = view.findViewById(R.id.tv_privacy);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_privacy)");
            tvPrivacy = (AppCompatTextView) found;
            found = view.findViewById(R.id.tv_version);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_version)");
            tvVersion = (AppCompatTextView) found;
            // Each check guards a field meant to be non-null. An unbound view throws an
            // uninitialized-property error rather than a plain null dereference.
            TextView titleView = tvTitle;
            if (titleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }

            titleView.setOnClickListener(new TitleClickListener(this, activity));
            ImageButton backButton = btnBack;
            if (backButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnBack");
                throw null;
            }

            backButton.setOnClickListener(new BackClickListener(this));
            ImageView soundsSwitch = switchSounds;
            if (soundsSwitch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchSounds");
                throw null;
            }

            soundsSwitch.setOnClickListener(new SoundsSwitchClickListener(activity, this));
            ImageView vibrationSwitch = switchVibration;
            if (vibrationSwitch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchVibration");
                throw null;
            }

            vibrationSwitch.setOnClickListener(new VibrationSwitchClickListener(activity, this));
            TextView rateUsView = tvRateUs;
            if (rateUsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvRateUs");
                throw null;
            }

            rateUsView.setOnClickListener(new LevelStartClickListener(activity));
            TextView privacyView = tvPrivacy;
            if (privacyView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPrivacy");
                throw null;
            }

            privacyView.setOnClickListener(new PrivacyPolicyClickListener(this, activity));
            TextView versionView = tvVersion;
            if (versionView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvVersion");
                throw null;
            }

            // Formats the fixed version text into the settings_version string resource.
            versionView.setText(getString(R.string.settings_version, "1.0.30"));
        }

        ViewGroup container = clContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }

        // The fade runs later from the container's message queue, after this method returns.
        container.post(new ContainerFadeRunnable(this));
        // The activity is checked again because the preferences are read through its application
        // context.
        Context context = getActivity();
        if (context != null) {
            // Both flags come from the same misc_prefs file and default to true, so with nothing
            // saved yet both sounds and vibration show as on.
            SharedPreferences soundsPreferences = context.getApplicationContext()
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            boolean soundsOn = soundsPreferences.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true);
            AppCompatImageView soundsSwitch = switchSounds;
            if (soundsSwitch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchSounds");
                throw null;
            }

            // The switch and its icon both follow the one flag, so they always show the same
            // state.
            soundsSwitch.setImageResource(soundsOn ? R.drawable.switch_on : R.drawable.switch_off);
            AppCompatImageView soundsIcon = ivSounds;
            if (soundsIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivSounds");
                throw null;
            }

            soundsIcon.setImageResource(soundsOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            SharedPreferences vibrationPreferences = context.getApplicationContext()
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            boolean vibrationOn = vibrationPreferences.getBoolean("PREF_KEY_SETTINGS_VIBRATION", true);
            AppCompatImageView vibrationSwitch = switchVibration;
            if (vibrationSwitch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchVibration");
                throw null;
            }

            vibrationSwitch.setImageResource(vibrationOn ? R.drawable.switch_on : R.drawable.switch_off);
            AppCompatImageView vibrationIcon = ivVibration;
            if (vibrationIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivVibration");
                throw null;
            }

            vibrationIcon.setImageResource(vibrationOn ? R.drawable.ic_vibration_on : R.drawable.ic_vibration_off);
        }

        // Logs the settings event each time this method gets this far.
        Analytics.logEvent$default(Analytics.INSTANCE, "Settings_onCreate", null, 2);
    }

    public static final class Companion {

        private Companion() {
        }
    }

}
