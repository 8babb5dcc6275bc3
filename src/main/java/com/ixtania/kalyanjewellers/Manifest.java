/*
 * Defines the app's custom permission names as string constants, used for messaging and Maps
 * receivers.
 */
package com.ixtania.kalyanjewellers;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "com.ixtania.kalyanjewellers1.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.ixtania.kalyanjewellers.MAPS_RECEIVE";
	}

}
