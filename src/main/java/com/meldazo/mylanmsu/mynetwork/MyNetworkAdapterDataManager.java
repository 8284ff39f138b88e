/*
 * Declares what a network backend must offer: a full base-data sync and three named counter
 * operations, each reporting back through a completion listener. BackendLessDataManager implements
 * it, and MyNetworkDataManager calls through it.
 */
package com.meldazo.mylanmsu.mynetwork;

import com.meldazo.mylanmsu.interfaces.CompletionListener;
import com.meldazo.mylanmsu.interfaces.CompletionListenerWithDataAndError;

public abstract class MyNetworkAdapterDataManager {

    public abstract void synchBaseDataWithCompletion(final CompletionListener completion);

    public abstract void counterIncrement(final String counterName, final CompletionListenerWithDataAndError<Integer,String> completion);
    public abstract void counterDecrement(final String counterName, final CompletionListenerWithDataAndError<Integer,String> completion);
    public abstract void counterGet(final String counterName, final CompletionListenerWithDataAndError<Integer,String> completion);

}
