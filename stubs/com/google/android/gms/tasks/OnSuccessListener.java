package com.google.android.gms.tasks;

/** Stand-in for play-services-tasks, which cannot load beside Google Analytics 8.4.0. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
