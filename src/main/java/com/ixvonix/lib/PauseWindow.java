/*
 * Pause dialog with sound and vibration toggles and a continue button. onCreateView inflates the
 * layout. onViewCreated then resolves the child views, wires the click listeners, starts a spring
 * scale-in animation on the container, paints each switch and icon from the saved preferences, and
 * logs an analytics event. The view fields are assigned only inside the activity-attached branch
 * of onViewCreated. The animation and preference steps that follow read those fields.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.FragmentActivity;

import com.free.finddifference.spot.differences.game.R;

public final class PauseWindow extends BaseDialogFragment {

	public static final PauseWindow Companion = null;
	public ConstraintLayout container;
	public AppCompatImageView soundsIcon;
	public AppCompatImageView soundsSwitch;
	public AppCompatImageView vibrationIcon;
	public AppCompatImageView vibrationSwitch;
	public AppCompatButton continueButton;
	@Nullable
	public ContinueListener listener;

	/**
	 * Finds the same cl_container view that onViewCreated stores in container; the given view must
	 * come from the dialog_pause layout, or findViewById returns null.
	 */
	@Override
	public ViewGroup findContainer(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		return view.findViewById(R.id.cl_container);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// attachToRoot is false because the fragment framework adds the returned view itself;
		// inflating with true would attach it to the parent twice.
		View view = inflater.inflate(R.layout.dialog_pause, container, false);
		Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layout.dialog_pause, container, false)");
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		FragmentActivity activity = getActivity();
		// View lookup and listener wiring happen only while an activity is attached, and the steps
		// below read container and the switch and icon fields set here.
		if(activity != null) {
			View containerView = view.findViewById(R.id.cl_container);
			Intrinsics.checkNotNullExpressionValue(containerView, "view.findViewById(R.id.cl_container)");
			container = (ConstraintLayout) containerView;
			View soundsIconView = view.findViewById(R.id.iv_sounds);
			Intrinsics.checkNotNullExpressionValue(soundsIconView, "view.findViewById(R.id.iv_sounds)");
			soundsIcon = (AppCompatImageView) soundsIconView;
			View soundsSwitchView = view.findViewById(R.id.iv_sounds_switch);
			Intrinsics.checkNotNullExpressionValue(soundsSwitchView, "view.findViewById(R.id.iv_sounds_switch)");
			soundsSwitch = (AppCompatImageView) soundsSwitchView;
			View vibrationIconView = view.findViewById(R.id.iv_vibration);
			Intrinsics.checkNotNullExpressionValue(vibrationIconView, "view.findViewById(R.id.iv_vibration)");
			vibrationIcon = (AppCompatImageView) vibrationIconView;
			View vibrationSwitchView = view.findViewById(R.id.iv_vibration_switch);
			Intrinsics.checkNotNullExpressionValue(vibrationSwitchView, "view.findViewById(R.id.iv_vibration_switch)");
			vibrationSwitch = (AppCompatImageView) vibrationSwitchView;
			View continueButtonView = view.findViewById(R.id.btn_continue);
			Intrinsics.checkNotNullExpressionValue(continueButtonView, "view.findViewById(R.id.btn_continue)");
			continueButton = (AppCompatButton) continueButtonView;
			soundsSwitch.setOnClickListener(new SoundToggleListener(activity, this));
			vibrationSwitch.setOnClickListener(new VibrationSwitchClickListener(activity, this));
			continueButton.setOnClickListener(new ContinueClickListener(this));
		}
	    // Spring at rest at scale 1.0 with damping 0.5, below the critical value 1, so the scale
	    // overshoots and settles; stiffness 530 sets how quickly it oscillates.
	    SpringForce scaleAnimation = new SpringForce(1.0f);
	    scaleAnimation.setDampingRatio(0.5f);
	    scaleAnimation.setStiffness(530.0f);
	    // Posting defers the animation until the container has been laid out, so it starts from
	    // measured sizes rather than during view creation.
	    container.post(new ShowAnimationRunnable(this, scaleAnimation));
		Context context = getActivity();
		if(context != null) {
			// Reflect the saved sound and vibration settings in the switches and icons
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter("PREF_KEY_SETTINGS_SOUNDS", "key");
			// Settings are read from the private "misc_prefs" file of the application context. A
			// missing key counts as on (default true), so with nothing saved both toggles show as
			// enabled.
			SharedPreferences soundsPreferences = context.getApplicationContext()
					.getSharedPreferences("misc_prefs", 0);
			Intrinsics.checkNotNullExpressionValue(soundsPreferences,
					"context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
			boolean soundsOn = soundsPreferences.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true);
	        AppCompatImageView soundsSwitchImage = soundsSwitch;
	        // Throws UninitializedPropertyAccessException, which names the property, if the field
	        // was never assigned.
	        if(soundsSwitchImage == null) {
				Intrinsics.throwUninitializedPropertyAccessException("switchSounds");
				throw null;
			}
			// The switch and the icon follow one flag: true selects switch_on and ic_sound_on, and
			// false selects their off variants.
			int soundsSwitchRes = soundsOn ? R.drawable.switch_on : R.drawable.switch_off;
			soundsSwitchImage.setImageResource(soundsSwitchRes);
			AppCompatImageView soundsIconImage = soundsIcon;
	         if(soundsIconImage == null) {
				Intrinsics.throwUninitializedPropertyAccessException("ivSounds");
				throw null;
			}
			int soundsIconRes = soundsOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off;
			soundsIconImage.setImageResource(soundsIconRes);
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter("PREF_KEY_SETTINGS_VIBRATION", "key");
			// Reopens the same preferences file; the vibration key is read the same way and also
			// defaults to on.
			SharedPreferences vibrationPreferences = context.getApplicationContext()
					.getSharedPreferences("misc_prefs", 0);
			Intrinsics.checkNotNullExpressionValue(vibrationPreferences,
					"context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
		    boolean vibrationOn = vibrationPreferences.getBoolean("PREF_KEY_SETTINGS_VIBRATION", true);
	        AppCompatImageView vibrationSwitchImage = vibrationSwitch;
	        if(vibrationSwitchImage == null) {
				Intrinsics.throwUninitializedPropertyAccessException("switchVibration");
				throw null;
			}
			int vibrationSwitchRes = vibrationOn ? R.drawable.switch_on : R.drawable.switch_off;
			vibrationSwitchImage.setImageResource(vibrationSwitchRes);
			AppCompatImageView vibrationIconImage = vibrationIcon;
	        if(vibrationIconImage == null) {
				Intrinsics.throwUninitializedPropertyAccessException("ivVibration");
				throw null;
			}
			int vibrationIconRes = vibrationOn ? R.drawable.ic_vibration_on : R.drawable.ic_vibration_off;
			vibrationIconImage.setImageResource(vibrationIconRes);
	    }
	    // Logged on every view creation, after the UI state has been applied, whether or not an
	    // activity was attached.
	    Analytics.INSTANCE.logEvent(Analytics.INSTANCE, "PauseWindow_onCreate", null, 2);
	}

	/**
	 * Implemented by code that handles the continue action; an instance is held in the nullable
	 * listener field.
	 */
	public interface ContinueListener {
		void onContinue();
	}
}
