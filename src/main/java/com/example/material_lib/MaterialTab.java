/*
 * A tab is a centred, padded TextView built for a host through MaterialTabHost.newTab. setText and
 * setTabListener return the tab so calls can be chained. Every tap is passed to the host's
 * onTabClicked, which decides the selection and which listener calls to make. setSelected switches
 * the view's selected state together with its text and background colours.
 */
package com.example.material_lib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * One labelled tab of a MaterialTabHost; a tap on it goes to the host.
 */
public class MaterialTab implements View.OnClickListener {

	final TextView view;
	final MaterialTabHost host;
	/**
	 * The host calls this listener's methods without a null check, so a listener should be set
	 * before the tab can be tapped.
	 */
	MaterialTabListener listener;
	/**
	 * Set by the host when the tab is added, as its index in the host's list.
	 */
	int position;

	MaterialTab(Context context, MaterialTabHost host) {
		this.host = host;
		view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(32, 24, 32, 24);
		view.setOnClickListener(this);
		// A new tab starts in the unselected colours; the host highlights it only once it is added
		// and selected.
		setSelected(false);
	}

	public MaterialTab setText(CharSequence text) {
		view.setText(text);
		return this;
	}

	public MaterialTab setTabListener(MaterialTabListener listener) {
		this.listener = listener;
		return this;
	}

	public int getPosition() {
		return position;
	}

	void setSelected(boolean selected) {
		view.setSelected(selected);
		view.setTextColor(selected ? Color.WHITE : Color.rgb(178, 223, 219));
		view.setBackgroundColor(selected ? Color.rgb(0, 121, 107) : Color.rgb(0, 77, 64));
	}

	@Override
	public void onClick(View v) {
		host.onTabClicked(this);
	}
}
