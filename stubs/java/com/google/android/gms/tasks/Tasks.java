// Stand-in for Google Play services' Tasks: only forResult, a task already succeeded.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
