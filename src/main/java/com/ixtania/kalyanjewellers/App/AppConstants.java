/*
 * Mutable static strings that other screens read and write. Each holds whatever was last assigned,
 * and a new process starts again from the initial values.
 */
package com.ixtania.kalyanjewellers.App;

public class AppConstants {
    // Signs requests (encrypted_value). The real key is not part of this tree; this is a development stand-in.
    public static String private_key = "standin-private-key";
    // Set from the home page data (FrgProductOfMonth).
    public static String ABOUTUS_URL = "";
    public static String SHOP_ONLINE_URL = "";
    // The gallery image being shared (FrgGalleryFullscreen -> HomeScreenActivity).
    public static String SHARE_IMGID = "";
}
