// Stand-in for the crash reporting service's library (com.crashlytics), which no registry
// serves: only the members this app calls. It sends nothing.
package com.crashlytics.android;

/** Stand-in: the crash reporting kit handed to Fabric.with. */
public class Crashlytics {
}
