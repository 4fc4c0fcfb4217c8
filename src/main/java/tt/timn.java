package tt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time helpers.
 */
public class timn {
	/** Seconds since the epoch of a date written "yyyy-MM-dd" (the form of xt.sj(2)), as text. */
	public static String dateToStamp(String date) throws ParseException {
		return String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime() / 1000);
	}
}
