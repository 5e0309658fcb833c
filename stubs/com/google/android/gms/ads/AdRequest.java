/*
 * Stand-in for the ad service's AdRequest: the ad SDK is not served here and ads are never
 * loaded. Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
