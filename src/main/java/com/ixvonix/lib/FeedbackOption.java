package com.ixvonix.lib;

/**
 * One reason the feedback form offers. checked marks the reason that asks the player to write to
 * us (only "Others" has it): the e-mail is composed only when such a reason is among those chosen.
 */
public final class FeedbackOption {
    public final int stringRes;
    public final boolean checked;

    public FeedbackOption(int stringRes, boolean checked) {
        this.stringRes = stringRes;
        this.checked = checked;
    }
}
