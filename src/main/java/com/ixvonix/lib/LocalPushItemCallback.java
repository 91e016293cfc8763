package com.ixvonix.lib;

import com.norsalix.art.service.LocalPushJobService;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

/**
 * Gives the SmartCross push manager the item for the chosen push kind (built by the job service)
 * and logs that it is being shown.
 */
public final class LocalPushItemCallback implements IdlePushMsgManager.GetItemCallback {
    public final LocalPushJobService service;
    public final DailyResetScheduler scheduler;

    public LocalPushItemCallback(LocalPushJobService service, DailyResetScheduler scheduler) {
        this.service = service;
        this.scheduler = scheduler;
    }

    @Override
    public IdlePushMsgManager.ItemData getItem(int type) {
        IdlePushMsgManager.ItemData item = service.buildPushItem(scheduler);
        // The logged type is the push-info type, the part before the space ("5").
        String info = item.activityIntentExtraValue;
        service.logPushShown(info == null ? null : info.split(" ")[0], scheduler);
        return item;
    }
}
