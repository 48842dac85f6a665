/*
 * Checks TimeHelp's parsing and formatting of dates and second counts, its month lengths, and
 * ToArray reading an object's fields by name.
 */
package jsa.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class TimeHelpTest {

	private final TimeHelp time = new TimeHelp();

	@Test
	void parsesAndFormatsDates() {
		assertEquals(new GregorianCalendar(2000, 0, 2, 0, 0, 1).getTime(), time.parseStrToTime("2000-01-02 00:00:01"));
		assertEquals("2000-01-02 00:00:01", time.parseTimeToStr(time.parseStrToTime("2000-01-02 00:00:01")));
		// Besides yyyy-MM-dd HH:mm:ss, day/month/year with slashes and year.month.day with dots
		// are accepted, read as midnight.
		assertEquals("2003-01-31 00:00:00", time.parseTimeToStr(time.parseStrToTime("31/01/2003")));
		assertEquals("2003-01-31 00:00:00", time.parseTimeToStr(time.parseStrToTime("2003.01.31")));
		// 3661 seconds is 1 hour, 1 minute and 1 second.
		assertEquals("01:01:01", time.parseSecToNormal(3661));
		assertEquals("23:59:59", time.parseSecToNormal(86399));
		// 2000 is a leap year, being divisible by 400; 2001 is not.
		assertEquals("29", time.getLastDayOfMonth("2000", "2"));
		assertEquals("28", time.getLastDayOfMonth("2001", "2"));
		assertEquals("31", time.getLastDayOfMonth("2003", "12"));
		Calendar now = Calendar.getInstance();
		// Without arguments, the current month is given as month/lastDay/year, with the month not
		// zero-padded.
		assertEquals((now.get(Calendar.MONTH) + 1) + "/" + now.getActualMaximum(Calendar.DAY_OF_MONTH) + "/"
				+ now.get(Calendar.YEAR), time.getLastDayOfMonth());
	}

	@Test
	void malformedDateThrows() {
		for (String bad : new String[] { "abc", "2000-xx-01", "1/2", "1-2-3-4-5-6-7-8" })
			assertThrows(NumberFormatException.class, () -> time.parseStrToTime(bad), bad);
	}

	@Test
	void readsNamedFieldsInOrder() {
		ToArray toArray = new ToArray();
		// Fields come out in the order named, repeats included: y, x, y of (1, 2) gives 2, 1, 2.
		assertArrayEquals(new Object[] { 2, 1, 2 }, toArray.toArray(new Point(1, 2), new String[] { "y", "x", "y" }));
		RuntimeException e = assertThrows(RuntimeException.class, () -> toArray.toArray(new Point(), new String[] { "z" }));
		assertInstanceOf(NoSuchFieldException.class, e.getCause());
	}
}
