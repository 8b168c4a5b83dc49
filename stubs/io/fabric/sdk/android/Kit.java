// Stand-in for io.fabric.sdk.android.Kit (Fabric): the base of the kits given to Fabric.with.
package io.fabric.sdk.android;

/**
 * Lacks the abstract doInBackground of Fabric's Kit.
 */
public abstract class Kit<Result> {
    public abstract String getIdentifier();

    public abstract String getVersion();
}
