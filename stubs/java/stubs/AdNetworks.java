package stubs;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the ad network SDKs (offer wall and video ads), which are not part of this
 * project. Showing an ad only shows a toast naming the network.
 */
public class AdNetworks {
	public static void show(final Activity activity, final String network) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, network + " (ad network stand-in)", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
