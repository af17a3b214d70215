/* Stand-in for Simple Mobile Tools commons' Long.formatDate extension (not served by any registry). */
package format;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

public final class DateFormats {
    private DateFormats() {}

    /** The time as "date, time"; a null pattern takes the device's own date or time format. */
    public static String formatDate(long millis, Context context, String datePattern, String timePattern) {
        Date date = new Date(millis);
        String day = datePattern == null ? DateFormat.getDateFormat(context).format(date) : DateFormat.format(datePattern, date).toString();
        String time = timePattern == null ? DateFormat.getTimeFormat(context).format(date) : DateFormat.format(timePattern, date).toString();
        return day + ", " + time;
    }
}
