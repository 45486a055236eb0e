/*
 * Everything happens in the constructor: creating the object builds the dialog and shows it at
 * once. The wording is English or Marathi according to Splash_Activity.IsEnglish as it stands at
 * that moment. Each of the three buttons gets its own listener, and none of them needs anything
 * from the caller after construction. The caller gets no reference to the dialog.
 */
package com.meldetix.pdssc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.startapp.android.publish.StartAppAd;

/**
 * Asks on the given activity whether to leave the app. Exit shows the interstitial ad and closes
 * the activity, Cancel closes the dialog, Rate opens the app's store page.
 */
public class Exit_Dailog {

	/**
	 * The builder is given activity, not context, so the dialog belongs to that activity's window.
	 * packageName becomes the id in the store address.
	 */
	public Exit_Dailog(Context context, final Activity activity, final StartAppAd startAppAd,
			final String packageName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The title, the message and the three button labels all test the same flag, so all five
		// texts always come out in one language.
		if (Splash_Activity.IsEnglish) {
			builder.setTitle("Exit");
			builder.setMessage("Do you want to exit?");
		} else {
			builder.setTitle("बाहेर पडा");
			builder.setMessage("आपण बाहेर पडू इच्छिता?");
		}
		builder.setPositiveButton(Splash_Activity.IsEnglish ? "Exit" : "बाहेर पडा",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The ad is asked for first and the activity finished second. MenuTest
						// checks only that the activity is finishing afterwards.
						startAppAd.showAd();
						activity.finish();
					}
				});
		builder.setNegativeButton(Splash_Activity.IsEnglish ? "Cancel" : "रद्द करा",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNeutralButton(Splash_Activity.IsEnglish ? "Rate" : "रेट करा",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The activity keeps running after Rate. The address is the details path
						// with packageName appended, so the package "a.b" gives details?id=a.b.
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + packageName)));
					}
				});
		builder.create().show();
	}
}
