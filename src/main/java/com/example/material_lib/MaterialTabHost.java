/*
 * Keeps the tabs twice: in a list and, as their views, in one LinearLayout inside the scroll view.
 * Each tab's position equals its index in that list. Adding the first tab selects it. A tap
 * arrives through onTabClicked, which either reports a reselection or moves the selection and then
 * tells both listeners.
 */
package com.example.material_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of tabs. The first tab added starts selected; a tap on another tab selects it
 * and tells the listeners.
 */
public class MaterialTabHost extends HorizontalScrollView {

	private final LinearLayout row;
	private final List<MaterialTab> tabs = new ArrayList<MaterialTab>();
	private MaterialTab selectedTab;

	public MaterialTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public MaterialTab newTab() {
		return new MaterialTab(getContext(), this);
	}

	public void addTab(MaterialTab tab) {
		// The position is taken before the add, so it equals the new index; for example, the third
		// tab added gets 2.
		tab.position = tabs.size();
		tabs.add(tab);
		row.addView(tab.view);
		if (selectedTab == null) {
			setSelectedNavigationItem(0);
		}
	}

	public void setSelectedNavigationItem(int position) {
		for (MaterialTab tab : tabs) {
			tab.setSelected(tab.position == position);
		}
		// tabs.get throws for a position outside 0 to size minus 1.
		selectedTab = tabs.get(position);
	}

	void onTabClicked(MaterialTab tab) {
		if (tab == selectedTab) {
			tab.listener.onTabReselected(tab);
			return;
		}
		// The old tab is captured before setSelectedNavigationItem replaces selectedTab, so
		// onTabUnselected reaches the old tab and onTabSelected then reaches the new one.
		MaterialTab previous = selectedTab;
		setSelectedNavigationItem(tab.position);
		previous.listener.onTabUnselected(previous);
		tab.listener.onTabSelected(tab);
	}
}
