// Stand-in for Facebook Audience Network, which cannot be had here: an ad.
package com.facebook.ads;

public interface Ad { }
