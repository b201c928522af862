// Stand-in for the analytics service (not served by a registry here): it only logs each event.
package analytics;

import android.util.Log;

public class EventReporter {

    public static void report(String event, String value) {
        Log.i("EventReporter", event + " = " + value);
    }
}
