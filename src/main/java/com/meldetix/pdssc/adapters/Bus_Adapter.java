/*
 * Maps a list of Bus_GS to list_view_bus rows. getCount follows the list's size, and getView
 * builds a fresh row for each position. It copies fourteen of the record's values into twelve text
 * views, with driver and attendee each combining a name and a mobile. getItem and getItemId return
 * null and 0 for every position, so rows are reached only through getView.
 */
package com.meldetix.pdssc.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldetix.pdssc.R;

import java.util.List;

/**
 * Shows one list_view_bus row for each Bus_GS: the bus, its driver and attendee, the students it
 * carries and its validity dates.
 */
public class Bus_Adapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, and getCount reads its size on each call. Changes to the list
	 * show after notifyDataSetChanged.
	 */
	private List<Bus_GS> items;
	private Context context;

	/**
	 * items must not be null, because getCount calls size() on it.
	 */
	public Bus_Adapter(List<Bus_GS> items, Context context, Activity pActivity) {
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
		// A new row is inflated on every call, so no text from another position can be left in it.
		View retval = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_view_bus, null);
		TextView tv_bus_number = (TextView) retval.findViewById(R.id.tv_bus_number);
		TextView tv_bus_students = (TextView) retval.findViewById(R.id.tv_bus_students);
		TextView tv_bus_driver = (TextView) retval.findViewById(R.id.tv_bus_driver);
		TextView tv_bus_attendee = (TextView) retval.findViewById(R.id.tv_bus_attendee);
		TextView tv_bus_permitvalid = (TextView) retval.findViewById(R.id.tv_bus_permitvalid);
		TextView tv_bus_fitnessvalid = (TextView) retval.findViewById(R.id.tv_bus_fitnessvalid);
		TextView tv_bus_insurancevalid = (TextView) retval.findViewById(R.id.tv_bus_insurancevalid);
		TextView tv_bus_pucvalid = (TextView) retval.findViewById(R.id.tv_bus_pucvalid);
		TextView tv_bus_taxvalid = (TextView) retval.findViewById(R.id.tv_bus_taxvalid);
		TextView tv_bus_licencevalid = (TextView) retval.findViewById(R.id.tv_bus_licencevalid);
		TextView tv_bus_batchvalid = (TextView) retval.findViewById(R.id.tv_bus_batchvalid);
		TextView tv_bus_note = (TextView) retval.findViewById(R.id.tv_bus_note);

		// As in the other adapters, a failed bind leaves the row with its layout text.
		try {
			// A position out of range throws here, which is caught, and the row keeps its layout
			// text.
			Bus_GS s = items.get(position);

			tv_bus_number.setText(s.getBus_number());
			tv_bus_students.setText(s.getStudents_carrying());
			// Name and mobile are joined by two spaces, so "A" and "9" give "A  9". A null part
			// shows as the text null, because string concatenation turns null into "null".
			tv_bus_driver.setText(s.getDriver_name() + "  " + s.getDriver_mobile());
			tv_bus_attendee.setText(s.getAttendee_name() + "  " + s.getAttendee_mobile());
			tv_bus_permitvalid.setText(s.getBus_permitvalid());
			tv_bus_fitnessvalid.setText(s.getBus_fitnessvalid());
			tv_bus_insurancevalid.setText(s.getBus_insurancevalid());
			tv_bus_pucvalid.setText(s.getBus_pucvalid());
			tv_bus_taxvalid.setText(s.getBus_taxvalid());
			// The licence and batch dates come from the driver's fields, not the bus's, even
			// though they sit among the bus dates.
			tv_bus_licencevalid.setText(s.getDriver_licencevalid());
			tv_bus_batchvalid.setText(s.getDriver_batchvalid());
			tv_bus_note.setText(s.getAttendee_note());

		} catch (Exception e) {

		}

		return retval;
	}
}
