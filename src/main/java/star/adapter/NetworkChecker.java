/*
 * Reports whether the active network is both available and connected. One shared instance keeps
 * the last result in its connected flag.
 */
package star.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

@SuppressWarnings("unused")
public class NetworkChecker
{
	static Context 					context;
	boolean 						connected = false;
	private static NetworkChecker 	instance  = new NetworkChecker();
	ConnectivityManager 			connectivityManager;

	public static NetworkChecker getInstance(Context ct)
	{
		context = ct;
		return instance;
	}
	public boolean isNetworkAvailable(Context context)
	{
		try
		{
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
			{
				connected = true;
			}
			else
			{
				connected = false;
			}
		}
		catch (Exception e)
		{
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		// If the lookup throws, the exception is logged and the previous result is returned, which
		// is false before any successful check.
		return connected;
	}
}
