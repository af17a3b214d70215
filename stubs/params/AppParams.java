/* Stand-in for the SDK's shared app parameters (not served by any registry). */
package params;

import java.util.HashMap;
import java.util.Map;

public final class AppParams {
    public static final Map<String, String> values = new HashMap<>();

    private AppParams() {}
}
