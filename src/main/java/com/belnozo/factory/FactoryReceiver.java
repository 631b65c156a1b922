/*
 * Starts FactoryService for every intent it receives: BOOT_COMPLETED at boot, and the content
 * intent of each notification the service posts, so a tap runs the check again.
 */
package com.belnozo.factory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FactoryReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, FactoryService.class));
	}
}
