package com.meldazo.mylanmsu.interfaces;

/**
 * Tells the caller that an asynchronous job has ended, with the error message when it failed.
 */
public interface CompletionListener
{
    void onDone();

    void onDoneWithError(String error);
}
