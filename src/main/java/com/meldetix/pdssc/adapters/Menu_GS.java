package com.meldetix.pdssc.adapters;

import android.graphics.Bitmap;

/**
 * One menu entry: an id, the text shown and its icon, stored as passed.
 */
public class Menu_GS {
	String Id, Name;
	Bitmap Icon;

	public Menu_GS(String id, String name, Bitmap icon) {
		super();
		Id = id;
		Name = name;
		Icon = icon;
	}

	public String getName() {
		return Name;
	}

	public Bitmap getIcon() {
		return Icon;
	}
}
