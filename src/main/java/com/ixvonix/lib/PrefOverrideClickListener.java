/*
 * Dialog button listener for the remote-config debug list. It saves the typed text as a forced
 * value for the row's key in AdShownPrefs, then tells the user that a restart is needed.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

public final class PrefOverrideClickListener implements DialogInterface.OnClickListener {
    public final RemoteConfigDebugAdapter.ViewHolder holder;

    public final AppCompatEditText inputText;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RemoteConfigDebugAdapter.ViewHolder holder = this.holder;
        AppCompatEditText editText = this.inputText;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(editText, "$etInputText");
        AdShownPrefs prefs = AdShownPrefs.INSTANCE;
        CharSequence text = holder.tvKey.getText();
        Intrinsics.checkNotNullExpressionValue(text, "tvKey.text");
        // The stored key is the fixed prefix plus the row's key text, so a row showing "foo"
        // writes "prefFirebaseForceValue_foo"; String.valueOf stores an empty field as an empty
        // string and a null text as "null".
        prefs.putString(Intrinsics.stringPlus(
                "prefFirebaseForceValue_",
                text), String.valueOf(editText.getText()));
        Toaster.Companion toaster = Toaster.Companion;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        toaster.makeText(context, "Restart app to take effect.", 1).show();
    }

    public PrefOverrideClickListener(RemoteConfigDebugAdapter.ViewHolder holder, AppCompatEditText editText) {
        super();
        this.holder = holder;
        this.inputText = editText;
    }
}
