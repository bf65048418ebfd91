/*
 * Creates a new SmsRetrieverClient on each call by constructing cf.b_2 with the given Context.
 */
package app.sms;

import android.content.Context;

/**
 * SMS Retriever Factory
 */
public abstract class SmsRetrieverFactory {

    public static SmsRetrieverClient create( Context context ) {
        return new cf.b_2( context );
    }
}
