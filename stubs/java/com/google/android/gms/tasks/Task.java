// Stand-in for Google Play services' Task: a task that has already succeeded with a result
// (made by Tasks.forResult). addOnSuccessListener posts the result to the listener on the main
// thread, as the real one does. No failure, cancellation, continuations or executors.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
