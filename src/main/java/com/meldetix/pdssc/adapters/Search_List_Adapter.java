/*
 * Shows a list of Search_GS school records as rows in an Android list view. The adapter keeps the
 * caller's list, so getCount follows its current size, and getView reads the record at the
 * requested position when the row is drawn. Each getView call inflates list_search_row, looks up
 * its fourteen TextViews and copies one getter value into each.
 */
package com.meldetix.pdssc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldetix.pdssc.R;

import java.util.List;

public class Search_List_Adapter extends BaseAdapter {

	/**
	 * This is the caller's list itself, not a copy, so adding or removing items there changes what
	 * getCount reports.
	 */
	private List<Search_GS> items;
	private Context context;

	public Search_List_Adapter(List<Search_GS> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list makes this call throw a NullPointerException.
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
				R.layout.list_search_row, null);
		TextView tv_listitem_search_name = (TextView) retval
				.findViewById(R.id.tv_listitem_search_name);

		TextView tv_listitem_search_id = (TextView) retval
				.findViewById(R.id.tv_listitem_search_id);

		TextView tv_listitem_search_schl_code = (TextView) retval
				.findViewById(R.id.tv_listitem_search_schl_code);

		TextView tv_listitem_search_user_id = (TextView) retval
				.findViewById(R.id.tv_listitem_search_user_id);

		TextView tv_listitem_search_village = (TextView) retval
				.findViewById(R.id.tv_listitem_search_village);

		TextView schl_management = (TextView) retval
				.findViewById(R.id.tv_listitem_search_schl_management);

		TextView tv_listitem_search_Student_Total = (TextView) retval
				.findViewById(R.id.tv_listitem_search_Student_Total);

		TextView tv_listitem_search_Stud_girls = (TextView) retval
				.findViewById(R.id.tv_listitem_search_Stud_girls);

		TextView tv_listitem_search_Stud_boys = (TextView) retval
				.findViewById(R.id.tv_listitem_search_Stud_boys);

		TextView tv_listitem_search_Teacher_male = (TextView) retval
				.findViewById(R.id.tv_listitem_search_Teacher_male);

		TextView tv_listitem_search_Teacher_Female = (TextView) retval
				.findViewById(R.id.tv_listitem_search_Teacher_Female);

		TextView tv_listitem_search_Teacher_Total = (TextView) retval
				.findViewById(R.id.tv_listitem_search_Teacher_Total);

		TextView tv_listitem_search_TotalCommittee = (TextView) retval
				.findViewById(R.id.tv_listitem_search_TotalCommittee);

		TextView tv_listitem_search_TotalBuses = (TextView) retval
				.findViewById(R.id.tv_listitem_search_TotalBuses);

		// If any step in this block throws, for example for a position outside the list, the catch
		// leaves the remaining TextViews with the layout's own text and the row is still returned.
		try {
			Search_GS s = items.get(position);

			// Getter results go in unchanged, so a null field is passed directly to setText.
			tv_listitem_search_name.setText(s.getSchool_Name());
			// The ID has its own try, so an exception here does not stop the fields after it from
			// being filled.
			try {
				tv_listitem_search_id.setText(s.getID());
			} catch (Exception e) {
			}

			tv_listitem_search_schl_code.setText(s.getSchool_Code());
			tv_listitem_search_user_id.setText(s.getUser_id());
			tv_listitem_search_village.setText(s.getVillage_Name());

			schl_management.setText(s.getSchl_management());
			tv_listitem_search_Student_Total.setText(s.getStudent_Total());
			tv_listitem_search_Stud_girls.setText(s.getStud_girls());
			tv_listitem_search_Stud_boys.setText(s.getStud_boys());
			tv_listitem_search_Teacher_male.setText(s.getTeacher_male());
			tv_listitem_search_Teacher_Female.setText(s.getTeacher_Female());
			tv_listitem_search_Teacher_Total.setText(s.getTeacher_Total());
			tv_listitem_search_TotalCommittee.setText(s.getTotalCommittee());
			tv_listitem_search_TotalBuses.setText(s.getTotalBuses());

		} catch (Exception e) {

		}

		// The row is returned whether or not every field was filled.
		return retval;
	}
}
