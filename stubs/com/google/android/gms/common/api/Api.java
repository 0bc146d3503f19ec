// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.common.api;

/** A token naming a Play services API for GoogleApiClient.Builder.addApi. */
public final class Api {
}
