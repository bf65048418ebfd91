/*
 * Acts as the Pe.a_2.a_3 callbacks object for SmsRetrieverClient's shared Pe.a_2. Its b override
 * returns a new cf.i_2 on each call, built from the context, looper, settings and both listeners
 * it receives. Being package-private and final, it is reachable only from app.sms.
 */
package app.sms;

import Qe.d_2;
import Qe.i_2;

import Re.e_2;

import android.content.Context;
import android.os.Looper;

/**
 * SMS Retriever Client Builder
 */
final class SmsRetrieverClientBuilder extends Pe.a_2.a_3 {

    @Override
    public final Pe.a_2.f_2 b( Context context,
                               Looper looper,
                               e_2 clientSettings,
                               Object apiOptions,
                               d_2 connectionCallbacks,
                               i_2 onConnectionFailedListener ) {

        Pe.a_2.d_2.b_2 options = (Pe.a_2.d_2.b_2) apiOptions;
        return new cf.i_2(
                context,
                looper,
                clientSettings,
                connectionCallbacks,
                onConnectionFailedListener
        );
    }
}
