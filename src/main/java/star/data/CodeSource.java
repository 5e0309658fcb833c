package star.data;

import java.util.ArrayList;

import star.adapter.AppInfoItem;

/**
 * Where the manual-code lists read their codes from.
 */
public interface CodeSource {

	ArrayList<AppInfoItem> getCodesByBrand(String brand);
}
