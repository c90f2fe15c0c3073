// Stand-in for AdMob's InitializationStatus: carries nothing, as there are no ad sources.
package com.google.android.gms.ads.initialization;

/** The state of the ads library after initialization. */
public final class InitializationStatus {
}
