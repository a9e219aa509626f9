/*
 * Callback contract for reporting progress, duration changes and a final result of type T.
 */
package app.progress;

public interface ProgressListener<T> {
        void onProgress(float value);

        void onResult(T result);

    void onDurationChanged(float duration);
    }
