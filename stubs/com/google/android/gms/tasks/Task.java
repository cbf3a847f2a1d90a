// Stand-in for Google Play services' Task, as the Firebase stand-in returns it: complete and successful.
package com.google.android.gms.tasks;

public class Task<T> {
    public boolean isSuccessful() {
        // Fixed true; a real Task reports its outcome.
        return true;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }
}
