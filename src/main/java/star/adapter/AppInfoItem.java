package star.adapter;

/**
 * One listed code: its dial code and the title shown above it. setAppName and getTitle are the
 * same value.
 */
public class AppInfoItem {

	private String code;
	private String title;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setAppName(String appName) {
		this.title = appName;
	}

	public String getTitle() {
		return title;
	}
}
