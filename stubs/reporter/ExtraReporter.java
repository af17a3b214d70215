/* Stand-in for the ad-event tracker's extra reporter (not served by any registry). */
package reporter;

public final class ExtraReporter {}
