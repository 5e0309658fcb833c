package star.adapter;

public class DeviceConstants {
	/**
	 * Starts as null, so readers must allow for a null model name.
	 */
	public static String modelName = null;
	public static String manufacturer = "SAMSUNG";
}
