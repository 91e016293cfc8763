/*
 * An activity-result contract whose input, cast from Object, is the Intent to launch; its output
 * wraps the result code and the returned Intent in an ActivityResult.
 */
package com.ixvonix.lib;

import androidx.activity.result.contract.ActivityResultContract;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class IntentResultContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
