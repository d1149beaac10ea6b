// Stand-in for the ad network's SDK class, which is not served here: the SDK only names it by .class.
package com.google.android.gms.ads;

/**
 * No members, unlike the real class, whose methods are absent here.
 */
public class MobileAds {
}
