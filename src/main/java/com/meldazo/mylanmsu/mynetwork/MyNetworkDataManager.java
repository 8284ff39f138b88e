/*
 * Static front end for the network layer: initialize stores the Backendless singleton in adapter,
 * and each static method forwards its arguments to it. Until initialize has run, adapter is null
 * and every call returns at once without calling the completion, so a caller waiting on the
 * listener gets no reply.
 */
package com.meldazo.mylanmsu.mynetwork;

import com.meldazo.mylanmsu.interfaces.CompletionListener;
import com.meldazo.mylanmsu.interfaces.CompletionListenerWithDataAndError;

public class MyNetworkDataManager {

    /**
     * Public and static, so any code can read it or swap in another MyNetworkAdapterDataManager;
     * the forwarding methods use whatever it holds at call time.
     */
    public static MyNetworkAdapterDataManager adapter;

    public static void initialize() {
        adapter = BackendLessDataManager.getInstance();
    }

    public static void counterIncrement(final String counterName, final CompletionListenerWithDataAndError<Integer,String> completion)
    {if(adapter==null) return; adapter.counterIncrement(counterName, completion);}
    public static void counterDecrement(final String counterName, final CompletionListenerWithDataAndError<Integer,String> completion)
    {if(adapter==null) return; adapter.counterDecrement(counterName, completion);}
    public static void counterGet(final String counterName, final CompletionListenerWithDataAndError<Integer,String> completion)
    {if(adapter==null) return; adapter.counterGet(counterName, completion);}

    public static void synchBaseDataWithCompletion(final CompletionListener completion)
    {if(adapter==null) return; adapter.synchBaseDataWithCompletion(completion);}


}
