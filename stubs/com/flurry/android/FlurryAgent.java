// Stand-in for the analytics service's library (com.flurry.android), which no registry serves:
// only the members this app and the project's own AgentRunnable call. It sends nothing
// anywhere; what it would report goes to the log under "FlurryAgent".
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in: runs each session step through AgentRunnable and logs it. */
public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static final FlurryAgent agent = new FlurryAgent();

	/** Whether the init step has run. */
	boolean initialized;
	private String apiKey;

	public static void onStartSession(Context context, String apiKey) {
		agent.apiKey = apiKey;
		new AgentRunnable(agent, context, false).run();
	}

	public static void onEndSession(Context context) {
		new AgentRunnable(agent, context, true).run();
	}

	public static void onEvent(String eventId, Map<String, String> parameters) {
		// Only logs; the real agent reports the event to the service.
		Log.i(TAG, "event " + eventId + " " + parameters);
	}

	/** The init step. */
	static void initialize(FlurryAgent a, Context context) {
		a.initialized = true;
		Log.i(TAG, "init " + context.getPackageName() + " with key " + a.apiKey);
	}

	/** The report step: a session starts, or ends when forced. */
	static void reportSession(FlurryAgent a, Context context, boolean force) {
		Log.i(TAG, (force ? "session end " : "session start ") + context.getPackageName());
	}
}
