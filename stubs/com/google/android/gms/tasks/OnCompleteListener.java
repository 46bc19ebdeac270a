/*
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener.
 */
package com.google.android.gms.tasks;


/**
 * Hears completion of a raw Task; the library's interface is generic.
 */
public interface OnCompleteListener {
    void onComplete(Task task);
}
