// Stand-in for the Tappx SDK, which is not served here: why an ad failed.
package com.tappx.sdk.android;

public enum TappxAdError {
    NO_FILL
}
