package com.meldazo.mylanmsu.interfaces;

/**
 * Like CompletionListener, carrying the job's data; on failure the data may be null.
 */
public interface CompletionListenerWithDataAndError<T, E>
{
    void onDone(T data);

    void onDoneWithError(T data, E error);
}
