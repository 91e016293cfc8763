package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.widget.EditText;

public final class IpDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText ipField;

    public IpDialogClickListener(EditText ipField) {
        this.ipField = ipField;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = this.ipField;
        DebugSettings debugSettings = DebugSettings.INSTANCE;
        Intrinsics.checkNotNullParameter(editText, "$ipField");
        AdShownPrefs adShownPrefs = AdShownPrefs.instance;
        String sb = Strings.newStringBuilder("http://").append((Object) editText.getText()).append(":8082/").toString();
        adShownPrefs.putString("prefEventReport", sb);
        Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.holder;
        Analytics.eventReportEnabled = true;
    }
}
