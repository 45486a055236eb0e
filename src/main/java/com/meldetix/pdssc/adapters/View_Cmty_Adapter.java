/*
 * Lists Commity_GS records as rows and opens a detail dialog when a row is tapped. getView
 * inflates list_view_cmty, fills five TextViews from the record at that position and attaches a
 * click listener to the row's RelativeLayout. The listener reads the text currently shown in those
 * five views, not the record, and passes it to Show_Dialog. Show_Dialog inflates dialog_view_cmty
 * and shows it through an AlertDialog built on parentActivity. The inflater comes from the stored
 * context and the builder from parentActivity, so both must be supplied.
 */
package com.meldetix.pdssc.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.pdssc.R;

import java.util.List;

public class View_Cmty_Adapter extends BaseAdapter {

	/**
	 * The caller's list is kept by reference, so getCount follows its current size.
	 */
	private List<Commity_GS> items;
	private Context context;
	/**
	 * Package access. The shown code uses it only as the context of the dialog builder in
	 * Show_Dialog.
	 */
	Activity parentActivity;

	public View_Cmty_Adapter(List<Commity_GS> items, Context context,
			Activity pActivity) {
		super();
		this.items = items;
		this.context = context;
		this.parentActivity = pActivity;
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
				R.layout.list_view_cmty, null);
		// Declared final so that the anonymous click listener below can read these views.
		final TextView tv_listitem_view_type = (TextView) retval
				.findViewById(R.id.tv_listitem_view_type);

		final TextView tv_listitem_view_name = (TextView) retval
				.findViewById(R.id.tv_listitem_view_name);

		final TextView tv_listitem_view_email = (TextView) retval
				.findViewById(R.id.tv_listitem_view_email);

		final TextView tv_listitem_view_mobile = (TextView) retval
				.findViewById(R.id.tv_listitem_view_mobile);

		final TextView tv_listitem_view_landline = (TextView) retval
				.findViewById(R.id.tv_listitem_view_landline);

		RelativeLayout rel_cmity_raw = (RelativeLayout) retval
				.findViewById(R.id.rel_cmity_raw);

		// If reading the record or setting text throws, the remaining views keep the layout's
		// text. The click listener is still attached afterwards, and the dialog then shows that
		// text.
		try {
			Commity_GS s = items.get(position);

			tv_listitem_view_type.setText(s.getType());

			tv_listitem_view_name.setText(s.getName());

			tv_listitem_view_email.setText(s.getEmail());

			tv_listitem_view_mobile.setText(s.getMobile());

			tv_listitem_view_landline.setText(s.getLandline());

		} catch (Exception r) {

		}

		// Each inflated row gets its own listener. Because it reads from the TextViews, the dialog
		// shows exactly what the row displays.
		rel_cmity_raw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Show_Dialog(tv_listitem_view_type.getText().toString(),
						tv_listitem_view_name.getText().toString(),
						tv_listitem_view_email.getText().toString(),
						tv_listitem_view_mobile.getText().toString(),
						tv_listitem_view_landline.getText().toString());

			}
		});

		return retval;
	}

	/**
	 * The five values go into TextViews with the same ids as the row layout, but looked up in
	 * dialog_view_cmty. That layout must contain all five ids, or findViewById returns null and
	 * setText throws.
	 */
	protected void Show_Dialog(String type, String name, String email,
			String mobile, String landline) {

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				parentActivity);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.dialog_view_cmty, null);
		dialogBuilder.setView(dialogView);

		TextView tv_listitem_view_type = (TextView) dialogView
				.findViewById(R.id.tv_listitem_view_type);
		tv_listitem_view_type.setText(type);

		TextView tv_listitem_view_email = (TextView) dialogView
				.findViewById(R.id.tv_listitem_view_email);
		tv_listitem_view_email.setText(email);

		TextView tv_listitem_view_landline = (TextView) dialogView
				.findViewById(R.id.tv_listitem_view_landline);
		tv_listitem_view_landline.setText(landline);
		
		TextView tv_listitem_view_mobile = (TextView) dialogView
				.findViewById(R.id.tv_listitem_view_mobile);
		tv_listitem_view_mobile.setText(mobile);

		TextView tv_listitem_view_name = (TextView) dialogView
				.findViewById(R.id.tv_listitem_view_name);
		tv_listitem_view_name.setText(name);

		// create builds the dialog from the view set above, and show displays it over
		// parentActivity.
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();

	}

}
