/*
 * Backs a filterable dropdown whose entries come from the portal. The Filter's performFiltering
 * runs autocomplete, which posts the typed text and turns the JSON reply into a list of names.
 * publishResults then swaps that list into resultList. getCount and getItem read only resultList,
 * so what the dropdown offers is whatever the last non-empty filter result was.
 */
package com.meldetix.pdssc;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.meldetix.pdssc.adapters.Service_Responce;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * School-name suggestions. The filter posts the typed text as filter_search to the search task
 * and offers the schl_name of each school in a reply whose status is true.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
	/**
	 * Starts empty, so getCount is 0 before the first filter runs. publishResults replaces it as a
	 * whole rather than adding to it.
	 */
	private ArrayList<String> resultList = new ArrayList<String>();

	public PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public int getCount() {
		return resultList.size();
	}

	@Override
	public String getItem(int index) {
		return resultList.get(index);
	}

	@Override
	public Filter getFilter() {
		// A new Filter is made on each call. It keeps nothing itself and reaches the adapter only
		// through resultList.
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				// A null constraint leaves count at 0 and values null, which publishResults treats
				// as no match.
				if (constraint != null) {
					// This makes a blocking network call. It belongs here because Filter runs
					// performFiltering off the UI thread.
					ArrayList<String> names = autocomplete(constraint.toString());
					filterResults.values = names;
					filterResults.count = names.size();
				}
				return filterResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// With zero names the old resultList is kept and only an invalidation is sent. For
				// example, if "Lake" gave two names and "Lakx" gives none, those two names stay in
				// resultList.
				if (results != null && results.count > 0) {
					resultList = (ArrayList<String>) results.values;
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
	}

	private ArrayList<String> autocomplete(String input) {
		ArrayList<String> names = new ArrayList<String>();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
		nameValuePairs.add(new BasicNameValuePair("filter_search", input));
		String result = Service_Responce.connect(
				"http://portal.example/index.php?option=com_schools&task=search&tmpl=component", nameValuePairs);
		// A null reply, a false status or a malformed one offers nothing.
		try {
			JSONObject json_main = new JSONObject(result);
			// status arrives as a string, and Boolean.valueOf is true only for "true" in any
			// letter case. So "1" offers nothing, and a missing status throws and is caught.
			if (Boolean.valueOf(json_main.getString("status"))) {
				JSONArray j_data_array = json_main.getJSONArray("data");
				for (int i = 0; i < j_data_array.length(); i++) {
					// A row without schl_name throws and ends the loop. The names added before it
					// are still returned, because names is filled in place.
					names.add(j_data_array.getJSONObject(i).getString("schl_name"));
				}
			}
		} catch (Exception e) {
		}
		return names;
	}
}
