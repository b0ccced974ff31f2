package com.zalleria.activities;

import android.os.Looper;

/**
 * Looper that starts the download loop.
 */
final class LooperTask implements Runnable {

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
   LooperTask(final Services services) {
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
