// Stand-in for io.fabric.sdk.android.Fabric (Fabric; its service is shut down): with() only logs
// the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        // Kits are only logged here; unlike Fabric, they are never initialized.
        for (Kit kit : kits) {
            Log.i("Fabric", "Kit " + kit.getIdentifier() + " " + kit.getVersion() + ": " + kit);
        }
        return singleton;
    }
}
