/*
 * Opens the privacy policy web page in a browser through a view intent started from the settings
 * dialog fragment, and shows a short toast if no app can handle the intent.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.free.finddifference.spot.differences.game.R;

/**
 * 隐私政策点击监听器
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
  public final SettingsDialogFragment fragment;
  public final FragmentActivity parentActivity;

  /**
   * 隐私政策点击监听器
   *
   * @param fragment       SettingsDialogFragment
   * @param parentActivity FragmentActivity
   */
  public PrivacyPolicyClickListener(SettingsDialogFragment fragment, FragmentActivity parentActivity) {
    this.fragment = fragment;
    this.parentActivity = parentActivity;
  }

  @Override
  public void onClick(View v) {
    try {
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse("http://vendor.example/coloring_kids_privacy.html"));
      // Only ActivityNotFoundException is caught, which is thrown when no installed app handles
      // the view intent.
      fragment.startActivity(i);
    } catch (ActivityNotFoundException ignored) {
      // The toast uses the activity passed in, not the fragment.
      Toaster.INSTANCE.makeText(parentActivity, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
    }
  }
}
