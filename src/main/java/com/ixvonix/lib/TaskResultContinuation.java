/*
 * Copies a finished task's outcome into a completion source: the result on success, otherwise its
 * exception. The try methods leave an already completed source unchanged, and the continuation
 * itself returns null.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class TaskResultContinuation implements Continuation {
  public final TaskCompletionSource completionSource;

  public TaskResultContinuation(TaskCompletionSource taskCompletionSource) {
    this.completionSource = taskCompletionSource;
  }

  @Override
  public final Object then(Task task) {
    TaskCompletionSource taskCompletionSource = this.completionSource;
    if (task.isSuccessful()) {
      taskCompletionSource.trySetResult(task.getResult());
      return null;
    }
    Exception exception = task.getException();
    // A failed task must carry an exception here, or this throws NullPointerException.
    Objects.requireNonNull(exception);
    taskCompletionSource.trySetException(exception);
    return null;
  }
}
