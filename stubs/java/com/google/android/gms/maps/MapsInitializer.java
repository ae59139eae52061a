// Stand-in for Google Maps (Google Play services, which draws real maps, is not on these machines).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
