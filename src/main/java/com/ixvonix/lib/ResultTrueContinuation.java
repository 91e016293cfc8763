/*
 * When the preceding Void task succeeds, continues with an already completed task holding TRUE;
 * the TaskHost argument is not kept.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ResultTrueContinuation implements SuccessContinuation<Void, Boolean> {
    public ResultTrueContinuation(TaskHost host) {}

    @Override
    public Task<Boolean> then(Void aVoid) throws Exception {
        return Tasks.forResult(Boolean.TRUE);
    }
}
