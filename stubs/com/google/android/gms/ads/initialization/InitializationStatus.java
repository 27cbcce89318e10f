// Stand-in for Google Mobile Ads (not served here): the status handed to the initialization listener.
package com.google.android.gms.ads.initialization;

/**
 * No getAdapterStatusMap, unlike the SDK's.
 */
public interface InitializationStatus {}
