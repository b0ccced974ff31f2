package com.zalleria.activities;

import android.os.Looper;

/**
 * Validates the app on a thread with a looper.
 */
final class ValidateAppTask implements Runnable {

   /**
    * This services.
    */
   private Services service;

   /**
    * Constructor.
    * 
    * @param services
    *           owner.
    */
   ValidateAppTask(final Services services) {
      service = services;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   @Override
   public final void run() {
      Looper.prepare();
      Services.validateLicense(service);
      Looper.loop();
   }

}
