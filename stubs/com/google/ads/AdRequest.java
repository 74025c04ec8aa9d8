// Stand-in for the ad service's library (com.google.ads), which no registry serves: only the
// members this app calls.
package com.google.ads;

/** Stand-in: a request for an ad, which nothing serves. */
public class AdRequest {
}
