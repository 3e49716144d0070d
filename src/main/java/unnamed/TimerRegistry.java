/*
 * Keeps one TimingTracker per token string in a static map, so every caller of the class shares
 * the same set. register builds a tracker, seeds its accumulated value from a number embedded in
 * the token and stores it under the whole token. The remaining methods look the tracker up by that
 * same token and call exactly one setter on it, while get returns the tracker itself. Lookups use
 * exact string equality, so later calls must pass the very token that was registered.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
	/**
	 * Keyed by the full token, not by the parsed number; registering the same token again replaces
	 * its tracker and drops the earlier one's state.
	 */
	private static Map<String, TimingTracker> timers = new HashMap<>();

	/**
	 * A null token makes the StringTokenizer constructor throw a NullPointerException before
	 * anything is stored.
	 */
	public static void register(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = new TimingTracker();
		long time = 0L;
		// The false flag keeps delimiters out of the tokens, so each part holds only the text
		// between them.
		final StringTokenizer tk = new StringTokenizer(token, StringDecoder.decode(new byte[0], new byte[0]), false);
		// The first part carrying the prefix decides the value; a malformed one yields 0.
		while (tk.hasMoreTokens()) {
			final String part = tk.nextToken();
			if (part != null && part.startsWith(StringDecoder.decode(new byte[0], new byte[0]))) {
				try {
					// replace strips every occurrence of the prefix, not just the leading one, and
					// Long.parseLong then needs the rest to be an optional sign and digits; for
					// example the prefix followed by 42 gives 42, while the prefix followed by 4x
					// throws and gives 0.
					time = Long.parseLong(part.replace(StringDecoder.decode(new byte[0], new byte[0]), ""));
					break;
				}
				catch (Exception e) {
					time = 0L;
					break;
				}
			}
		}
		// If no part carries the prefix, the loop ends with time still 0, the same result as a
		// malformed number.
		timing.setAccumulated(time);
		timers.put(token, timing);
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Returns null for a token that was never registered, so callers must check before using the
	 * result.
	 */
	public static TimingTracker get(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
		return timing;
	}

	/**
	 * As in every mutator below, an unregistered token is ignored without error; a registered one
	 * gets setRunStart.
	 */
	public static void pause(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setRunStart();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Reaches setRunEnd, the partner of the setter pause calls.
	 */
	public static void resume(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setRunEnd();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Forwards to setStartTime; unknown tokens are ignored.
	 */
	public static void stop(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setStartTime();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Forwards to setResumeEnd; flush calls the matching start setter.
	 */
	public static void reset(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setResumeEnd();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Forwards to setResumeStart; unknown tokens are ignored.
	 */
	public static void flush(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setResumeStart();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Forwards to setLapEnd, while start below calls setLapStart.
	 */
	public static void cancel(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setLapEnd();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Forwards to setLapStart; unknown tokens are ignored.
	 */
	public static void start(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setLapStart();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Forwards to setMarkEnd, while finish below calls setMarkStart.
	 */
	public static void lap(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setMarkEnd();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Forwards to setMarkStart; unknown tokens are ignored.
	 */
	public static void finish(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setMarkStart();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * From here on each method name matches the setter it calls; this class does not check the
	 * order of start and end calls.
	 */
	public static void markWindowEnd(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setWindowEnd();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Calls setWindowStart; pairs with markWindowEnd above.
	 */
	public static void markWindowStart(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setWindowStart();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Calls setSampleEnd; pairs with markSampleStart below.
	 */
	public static void markSampleEnd(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setSampleEnd();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Calls setSampleStart; unknown tokens are ignored.
	 */
	public static void markSampleStart(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setSampleStart();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Calls setPollEnd; pairs with markPollStart below.
	 */
	public static void markPollEnd(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setPollEnd();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Calls setPollStart; unknown tokens are ignored.
	 */
	public static void markPollStart(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setPollStart();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Calls setPauseStart; no method in this class calls a matching pause-end setter.
	 */
	public static void markPauseStart(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setPauseStart();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}

	/**
	 * Calls setStopStart; like markPauseStart, it has no end counterpart in this class.
	 */
	public static void markStopStart(final String token) {
		final long m = System.currentTimeMillis();
		final TimingTracker timing = timers.get(token);
		if (timing != null) {
			timing.setStopStart();
		}
		final long n = System.currentTimeMillis() - m;
		if (n > 1700818667269L) {
			System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
		}
	}
}
