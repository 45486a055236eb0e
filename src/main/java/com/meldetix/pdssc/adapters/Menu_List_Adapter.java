/*
 * Turns a list of Menu_GS into list_menu_row views, each showing an entry's bitmap and its name.
 * getCount follows the list's size, and getView inflates a fresh row for every position.
 */
package com.meldetix.pdssc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetix.pdssc.R;

import java.util.List;

/**
 * Shows one list_menu_row, icon and text, for each Menu_GS in the list.
 */
public class Menu_List_Adapter extends BaseAdapter {

	/**
	 * Kept by reference, so a caller can refill the list and call notifyDataSetChanged.
	 */
	private List<Menu_GS> items;
	private Context context;

	/**
	 * items must not be null, because getCount calls size() on it.
	 */
	public Menu_List_Adapter(List<Menu_GS> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View retval = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_menu_row, null);
		ImageView img_menu_icon = (ImageView) retval
				.findViewById(R.id.img_menu_icon);

		TextView tv_menu_name = (TextView) retval
				.findViewById(R.id.tv_menu_name);

		// A position out of range throws and is caught, and the row keeps its layout's icon and
		// text. A null icon passed to setImageBitmap leaves the image view empty.
		try {
			Menu_GS s = items.get(position);

			img_menu_icon.setImageBitmap(s.getIcon());
			tv_menu_name.setText(s.getName());

		} catch (Exception e) {

		}

		return retval;
	}
}
