/*
 * Returns the FirebaseMessaging from AppModule.INSTANCE.provideFirebaseMessaging() after Dagger's
 * non-null check, which throws on null.
 */
package app.di;

import com.google.firebase.messaging.FirebaseMessaging;

public abstract class MessagingModule implements dagger.internal.Factory {
  public static FirebaseMessaging provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseMessaging());
  }
}
