/*
 * Defines an abstract client whose superclass e_2 is built with a shared Pe.a_2 named
 * "SmsRetriever.API" that carries an SmsRetrieverClientBuilder.
 */
package app.sms;

import Pe.e_2;

import android.content.Context;

import rf.i_2;

/**
 * SMS Retriever Service Client
 */
public abstract class SmsRetrieverClient extends e_2 {

    private static final Pe.a_2.g_2 apiOptions = new Pe.a_2.g_2();
    private static final Pe.a_2.a_3 apiCallbacks = new SmsRetrieverClientBuilder();
    /**
     * These are static, so every instance hands the same Pe.a_2 to the superclass.
     */
    private static final Pe.a_2 sdkApi = new Pe.a_2( "SmsRetriever.API",
            apiCallbacks,
            apiOptions );


    public SmsRetrieverClient( Context context ) {
        super( context, sdkApi, Pe.a_2.d_2.J, e_2.a_2.c );
    }

    public abstract i_2 getReceiver();
}
