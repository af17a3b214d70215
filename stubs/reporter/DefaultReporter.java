/* Stand-in for the ad-event tracker's default reporter (not served by any registry). */
package reporter;

public final class DefaultReporter {}
