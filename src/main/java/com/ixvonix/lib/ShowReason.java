package com.ixvonix.lib;

/**
 * Why the rate-us dialog was shown, by the code RateUsDialog.selectedCount holds when it is
 * opened: 3 from the settings' rate row, 4 after enough finished stages. The labels are what the
 * dialog's listeners log.
 */
public final class ShowReason {
    private static final String[] LABELS = {
            "extra_show_reason_open_app_second_time",
            "extra_show_reason_finish_painting_and_continue",
            "extra_show_from_finished_level_10",
            "extra_show_reason_click_settings",
            "extra_show_from_finished_level",
            "extra_show_from_finished_level_60"
    };

    private ShowReason() {
    }

    /** The label for a code; an unknown code gives "". */
    public static String label(int code) {
        return code >= 0 && code < LABELS.length ? LABELS[code] : "";
    }
}
