// Stand-in for the crash reporting service's library (io.fabric), which no registry serves:
// only the members this app calls. It sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in: starts the given kits with the app. */
public class Fabric {
	/**
	 * Starts no kit, unlike Fabric.
	 */
	public static Fabric with(Context context, Object... kits) {
		return new Fabric();
	}
}
