// A plain stand-in for the Mobile Ads SDK, which no registry here serves: no ads are fetched or drawn.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
