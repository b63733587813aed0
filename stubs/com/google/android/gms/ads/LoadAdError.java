// A plain stand-in for the Mobile Ads SDK, which no registry here serves: no ads are fetched or drawn.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
