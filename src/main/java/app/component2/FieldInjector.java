/*
 * Lets code outside ZalririxApplication set that class's public dependency fields one at a time.
 * Each setter is a plain overwrite: calling one twice keeps the last value, and passing null
 * clears the field.
 */
package app.component2;

import android.app.Notification;

import androidx.core.app.NotificationManagerCompat;

import com.zalririx.android.ZalririxApplication;

import notification.SdkWarningsObserver;
import app.logging.MaskingLogTree;
import app.notification2.JourneyNotifier;
import app.buildconfig.BuildConfigProvider;

/**
 * Static setters that each assign one ZalririxApplication field directly, with no null check.
 * Parameter names do not always match the field they write, so go by the assignment.
 */
public abstract class FieldInjector {
  public static void setAnalytics(ZalririxApplication zalririxApplication, BuildConfigProvider analytics) {
    zalririxApplication.buildConfigProvider = analytics;
  }

  /**
   * Only the reference is stored, so anything later reading zalririxNotification shares this same
   * Notification object.
   */
  public static void setNotification(ZalririxApplication zalririxApplication, Notification notification) {
    zalririxApplication.zalririxNotification = notification;
  }

  public static void setLogger(ZalririxApplication zalririxApplication, JourneyNotifier logger) {
    zalririxApplication.applicationModule = logger;
  }

  public static void setNotificationManager(ZalririxApplication zalririxApplication, NotificationManagerCompat notificationManager) {
    zalririxApplication.notificationManager = notificationManager;
  }

  public static void setTracker(ZalririxApplication zalririxApplication, MaskingLogTree tracker) {
    zalririxApplication.releaseLogger = tracker;
  }

  /**
   * The dagger.Lazy wrapper itself is stored, so the SdkWarningsObserver is created only when
   * get() is first called on it, not here.
   */
  public static void setSession(ZalririxApplication zalririxApplication, dagger.Lazy<SdkWarningsObserver> session) {
    zalririxApplication.sdkWarningsLifecycleObserver = session;
  }
}
