// Stand-in for Google Mobile Ads (not served here): AdMobAdapter, named as the key of network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {}
