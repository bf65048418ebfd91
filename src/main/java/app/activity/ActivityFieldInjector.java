/*
 * Static setters that each assign one dependency straight onto a public field of MainActivity.
 * Nothing is checked, so a null argument is stored as null, and a repeated call replaces the
 * earlier value.
 */
package app.activity;

import com.zalririx.androidkit.MainActivity;

import api.solneno.ZalririxSolneNoRepository;
import app.powersave.PowerSaveNotification;
import app.repository.TrackerRepository;
import mitavio.listener.MitaVioListener;

/**
 * Abstract with only static members, so it is used without creating instances.
 */
public abstract class ActivityFieldInjector {
   /**
    * Field names differ from their types: preferencesRepository holds a ZalririxSolneNoRepository
    * and mitaVioRepository a MitaVioListener.
    */
   public static void injectPreferencesRepository(MainActivity activity, ZalririxSolneNoRepository preferencesRepository) {
      activity.preferencesRepository = preferencesRepository;
   }

   public static void injectPowerSavingNotification(MainActivity activity, PowerSaveNotification powerSavingNotification) {
      activity.powerSavingNotification = powerSavingNotification;
   }

   public static void injectSdkTrackingRepository(MainActivity activity, TrackerRepository sdkTrackingRepository) {
      activity.sdkTrackingRepository = sdkTrackingRepository;
   }

   public static void injectMitaVioRepository(MainActivity activity, MitaVioListener mitaVioRepository) {
      activity.mitaVioRepository = mitaVioRepository;
   }
}
