/* Stand-in for the legacy AdMob SDK (com.google.ads): an ad, as the listener callbacks name it. */
package com.google.ads;

public interface Ad {
}
