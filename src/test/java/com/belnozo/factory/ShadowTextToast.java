/*
 * Makes Robolectric's text toasts behave as a device's do for an app that targets SDK 29 or
 * lower: Toast.makeText gives the toast a TextView with its text as its view. robolectric.properties
 * lists it, so the start and the tests share it.
 */
package com.belnozo.factory;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		TextView view = new TextView(context);
		view.setText(text);
		toast.setView(view);
		return toast;
	}
}
