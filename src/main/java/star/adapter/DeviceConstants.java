package star.adapter;

public class DeviceConstants {
	/**
	 * Starts as null, so readers must allow for a null database path.
	 */
	public static String databasePath = null;
	public static String manufacturer = "SAMSUNG";
}
