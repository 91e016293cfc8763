/*
 * Click handler that hands the current text of the owner's inputField, converted with toString, to
 * the owner's onSubmit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final InputDialog.Callback owner;

    public SubmitClickListener(InputDialog.Callback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        InputDialog.Callback owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.onSubmit(owner.inputField.getText().toString());
    }
}
