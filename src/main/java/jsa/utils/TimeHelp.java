/*
 * Produces the current local date and time in several string layouts and turns numeric date
 * strings into GregorianCalendar, Date or localized text. Each method that reads the clock builds
 * a fresh Calendar in the default time zone and locale, and several also store what they read in
 * the instance fields, so those fields hold whatever the last such call saw. The assembleDate and
 * assembleDateTime overloads take a zero-based month and write month/day/year, the order
 * parseStrToCalen expects, and localizeDate and localizeDateTime pass that parser's result to a
 * short DateFormat. parseStrToTime instead reads day-first or year-first strings and rejects
 * unknown shapes with NumberFormatException.
 */
package jsa.utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * date转换帮助类
 *
 */
public class TimeHelp {
    /**
     * The current* fields, dateStr and timeIntStr are overwritten by every call that computes
     * them, so threads sharing one instance also share these values.
     */
    private int currentYear;

    /**
     * getMonth stores the zero-based month here, while assembleStandardDate and getTimeInt store
     * the one-based month, so its meaning depends on which call ran last.
     */
    private int currentMon;

    private int currentDay;

    private int currentHour;

    private int currentMin;

    private int currentSec;

    private String dateStr;

    private String timeIntStr;

    public TimeHelp() {

    }

    // 当前时间
    public int getYear() {
        Calendar m_Calendar = Calendar.getInstance();
        currentYear = m_Calendar.get(Calendar.YEAR);
        return currentYear;
    }

    /**
     * Returns Calendar.MONTH unchanged, so January is 0 and December is 11; add 1 before showing
     * it.
     */
    public int getMonth() {
        Calendar m_Calendar = Calendar.getInstance();
        currentMon = m_Calendar.get(Calendar.MONTH);
        return currentMon;
    }

    public int getDate() {
        Calendar m_Calendar = Calendar.getInstance();
        currentDay = m_Calendar.get(Calendar.DAY_OF_MONTH);
        return currentDay;
    }

    public int getHour() {
        Calendar m_Calendar = Calendar.getInstance();
        currentHour = m_Calendar.get(Calendar.HOUR_OF_DAY);
        return currentHour;
    }

    public int getMinute() {
        Calendar m_Calendar = Calendar.getInstance();
        currentMin = m_Calendar.get(Calendar.MINUTE);
        return currentMin;
    }

    public int getSecond() {
        Calendar m_Calendar = Calendar.getInstance();
        currentSec = m_Calendar.get(Calendar.SECOND);
        return currentSec;
    }

    /**
     * Builds year-month-day hour:minute:second from one Calendar, adding 1 to the zero-based month
     * and padding nothing, so 9 hours 7 minutes 4 seconds prints as 9:7:4.
     */
    public String assembleDateTime() {
        Calendar m_Calendar = Calendar.getInstance();
        return new String(m_Calendar.get(Calendar.YEAR) + "-" + (m_Calendar.get(Calendar.MONTH) + 1) + "-"
                + m_Calendar.get(Calendar.DAY_OF_MONTH) + " " + m_Calendar.get(Calendar.HOUR_OF_DAY) + ":" + m_Calendar.get(Calendar.MINUTE)
                + ":" + m_Calendar.get(Calendar.SECOND));
    }

    public String assembleDateTime(String year, String mon, String date,
                                   String hour, String minute, String second) {
        // Left-to-right evaluation adds 1 to the parsed month as integers before any
        // concatenation, so mon "2" yields "3/"; the other parts are copied untrimmed and
        // unpadded, and a non-numeric mon throws NumberFormatException.
        return new String(Integer.parseInt(mon.trim()) + 1 + "/" + date + "/"
                + year + " " + hour + ":" + minute + ":" + second);
    }

    public String assembleDateTime(int year, int mon, int date, int hour,
                                   int minute, int second) {
        // Same month/day/year hour:minute:second layout with a zero-based mon, which is the shape
        // parseStrToCalen reads back as six tokens.
        return new String((mon + 1) + "/" + date + "/" + year + " " + hour + ":"
                + minute + ":" + second);
    }

    public String assembleDate() {
        Calendar m_Calendar = Calendar.getInstance();
        return new String((m_Calendar.get(Calendar.MONTH) + 1) + "/" + m_Calendar.get(Calendar.DAY_OF_MONTH) + "/"
                + m_Calendar.get(Calendar.YEAR));
    }

    /**
     * Returns today as year-MM-dd, padding month and day to two digits so month index 2 becomes
     * "03", and records year, one-based month, day, hour and the result in the instance fields.
     */
    public String assembleStandardDate() {
        String currentMonStr = null;
        String currentDayStr = null;
        Calendar m_Calendar = Calendar.getInstance();
        currentYear = m_Calendar.get(Calendar.YEAR);
        currentMon = m_Calendar.get(Calendar.MONTH) + 1;
        if (currentMon < 10)
            currentMonStr = "0" + Integer.toString(currentMon);
        else
            currentMonStr = Integer.toString(currentMon);
        currentDay = m_Calendar.get(Calendar.DAY_OF_MONTH);
        if (currentDay < 10)
            currentDayStr = "0" + Integer.toString(currentDay);
        else
            currentDayStr = Integer.toString(currentDay);
        currentHour = m_Calendar.get(Calendar.HOUR_OF_DAY);
        dateStr = Integer.toString(currentYear) + "-" + currentMonStr + "-"
                + currentDayStr;
        return dateStr;
    }

    public String assembleDate(String year, String mon, String date) {
        // Date-only form of the string overload: mon is zero-based and incremented, giving
        // month/day/year.
        return new String(Integer.parseInt(mon.trim()) + 1 + "/" + date + "/"
                + year);
    }

    /**
     * Used by the week and month helpers, which pass Calendar fields straight in.
     */
    public String assembleDate(int year, int mon, int date) {
        return new String((mon + 1) + "/" + date + "/" + year);
    }

    /**
     * Returns the current time as a 14-character yyyyMMddHHmmss string; padding every field after
     * the year keeps the length fixed so text order matches time order, e.g. 9 hours 5 minutes
     * becomes "0905".
     */
    public String getTimeInt() {
        String currentMonStr = null;
        String currentDayStr = null;
        String currentHourStr = null;
        String currentMinStr = null;
        String currentSecStr = null;
        Calendar m_Calendar = Calendar.getInstance();
        currentYear = m_Calendar.get(Calendar.YEAR);
        currentMon = m_Calendar.get(Calendar.MONTH) + 1;
        if (currentMon < 10)
            currentMonStr = "0" + Integer.toString(currentMon);
        else
            currentMonStr = Integer.toString(currentMon);
        currentDay = m_Calendar.get(Calendar.DAY_OF_MONTH);
        if (currentDay < 10)
            currentDayStr = "0" + Integer.toString(currentDay);
        else
            currentDayStr = Integer.toString(currentDay);
        currentHour = m_Calendar.get(Calendar.HOUR_OF_DAY);
        if (currentHour < 10)
            currentHourStr = "0" + Integer.toString(currentHour);
        else
            currentHourStr = Integer.toString(currentHour);
        currentMin = m_Calendar.get(Calendar.MINUTE);
        if (currentMin < 10)
            currentMinStr = "0" + Integer.toString(currentMin);
        else
            currentMinStr = Integer.toString(currentMin);
        currentSec = m_Calendar.get(Calendar.SECOND);
        if (currentSec < 10)
            currentSecStr = "0" + Integer.toString(currentSec);
        else
            currentSecStr = Integer.toString(currentSec);
        timeIntStr = Integer.toString(currentYear) + currentMonStr
                + currentDayStr + currentHourStr + currentMinStr + currentSecStr;
        return timeIntStr;
    }

    /**
     * Expects the month-first form parseStrToCalen understands and prints it in the locale's SHORT
     * date style; parser and formatter both use the default time zone, so the day entered is the
     * day printed, and an unrecognized token count prints the year-1900 fallback.
     */
    public String localizeDate(String dateStr, Locale locale) {
        DateFormat df = DateFormat
                .getDateInstance(DateFormat.SHORT, locale);
        df.setTimeZone(TimeZone.getDefault());
        GregorianCalendar calen = this.parseStrToCalen(dateStr);
        return df.format(calen.getTime());
    }

    /**
     * Same as localizeDate but with SHORT date and time styles, so hour and minute from a five- or
     * six-token input appear in the output.
     */
    public String localizeDateTime(String dateStr, Locale locale) {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.SHORT, locale);
        df.setTimeZone(TimeZone.getDefault());
        GregorianCalendar calen = this.parseStrToCalen(dateStr);
        return df.format(calen.getTime());
    }

    public GregorianCalendar parseStrToCalen(String timeStr) {
        String timeStr1 = timeStr.trim();
        // Every character of the delimiter string separates tokens, the space included, and runs
        // of separators produce no empty tokens.
        StringTokenizer st = new StringTokenizer(timeStr1, "- / : .", false);
        // Room for ten tokens, read in month, day, year, hour, minute, second order.
        String[] timeStrArray = new String[10];
        java.util.GregorianCalendar mCalendar = null;
        try {
            int dataCount = st.countTokens();
            for (int i = 0; i < dataCount; i++) {
                timeStrArray[i] = st.nextToken().trim();
            }

            // Three or four tokens give a date at midnight with a fourth token ignored; the month
            // is decremented to zero-based, and since GregorianCalendar is lenient a month token
            // of 13 becomes January of the next year instead of failing.
            if (dataCount < 5 && dataCount >= 3) {
                mCalendar = new GregorianCalendar(Integer.parseInt(timeStrArray[2]),
                        Integer.parseInt(timeStrArray[0]) - 1,
                        Integer.parseInt(timeStrArray[1]));
            } else if (dataCount == 5) {
                // Five tokens add hour and minute with seconds set to 0.
                mCalendar = new GregorianCalendar(Integer.parseInt(timeStrArray[2]),
                        Integer.parseInt(timeStrArray[0]) - 1,
                        Integer.parseInt(timeStrArray[1]),
                        Integer.parseInt(timeStrArray[3]),
                        Integer.parseInt(timeStrArray[4]), 0);
            } else if (dataCount == 6) {
                mCalendar = new GregorianCalendar(Integer.parseInt(timeStrArray[2]),
                        Integer.parseInt(timeStrArray[0]) - 1,
                        Integer.parseInt(timeStrArray[1]),
                        Integer.parseInt(timeStrArray[3]),
                        Integer.parseInt(timeStrArray[4]),
                        Integer.parseInt(timeStrArray[5]));
            } else {
                // Any other count, including an empty string, yields the fixed calendar for year
                // 1900, month 0, day 1 at midnight; a non-numeric token still throws
                // NumberFormatException out of this method.
                mCalendar = new GregorianCalendar(1900, 0, 1, 0, 0, 0);
            }
            return mCalendar;
        } catch (java.util.NoSuchElementException e) {
            // Logs to standard output and falls back to the same year-1900 calendar.
            System.out.println("StockData.read Error: " + e.toString());
            mCalendar = new GregorianCalendar(1900, 0, 1, 0, 0, 0);
            return mCalendar;
        }
    }

    public String parseSecToNormal(long aSec) {
        // Splits a second count into hours, minutes and seconds, e.g. 3725 gives 1 hour, (3725 -
        // 3600) / 60 = 2 minutes and 5 seconds, returned as "01:02:05"; hours are not wrapped at
        // 24, so 360000 gives "100:00:00".
        long hour = aSec / 3600;
        long min = (aSec - 3600 * hour) / 60;
        long sec = aSec - 3600 * hour - 60 * min;
        String hourStr = new String(String.valueOf(hour));
        if (hour <= 9) {
            hourStr = "0" + hourStr;
        }
        String minStr = new String(String.valueOf(min));
        if (min <= 9) {
            minStr = "0" + minStr;
        }
        String secStr = new String(String.valueOf(sec));
        if (sec <= 9) {
            secStr = "0" + secStr;
        }
        return hourStr + ":" + minStr + ":" + secStr;

    }

    public String getThisSun() {
        // Assume week starts on Sunday
        java.util.GregorianCalendar calen = new java.util.GregorianCalendar();
        int weekNum;
        weekNum = calen.get(java.util.Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 1 - weekNum moves back
        // to this week's Sunday, e.g. Wednesday (4) shifts by -3; add carries across month and
        // year ends.
        calen.add(java.util.Calendar.DAY_OF_MONTH, 1 - weekNum);
        return assembleDate(calen.get(java.util.Calendar.YEAR), calen
                .get(java.util.Calendar.MONTH), calen
                .get(java.util.Calendar.DAY_OF_MONTH));

    }

    public String getThisSat() {
        // Assume week starts on Sunday
        java.util.GregorianCalendar calen = new java.util.GregorianCalendar();
        int weekNum;
        weekNum = calen.get(java.util.Calendar.DAY_OF_WEEK);
        // Adding 7 - weekNum moves forward to this week's Saturday, e.g. Wednesday (4) shifts by
        // +3 and Saturday stays put.
        calen.add(java.util.Calendar.DAY_OF_MONTH, 7 - weekNum);
        return assembleDate(calen.get(java.util.Calendar.YEAR), calen
                .get(java.util.Calendar.MONTH), calen
                .get(java.util.Calendar.DAY_OF_MONTH));
    }

    public String getFirstDayOfMonth() {
        java.util.GregorianCalendar calen = new java.util.GregorianCalendar();
        // Only the day field changes, giving month/1/year for the current month.
        calen.set(java.util.Calendar.DAY_OF_MONTH, 1);
        return assembleDate(calen.get(java.util.Calendar.YEAR), calen
                .get(java.util.Calendar.MONTH), calen
                .get(java.util.Calendar.DAY_OF_MONTH));

    }

    public String getLastDayOfMonth() {
        java.util.GregorianCalendar calen = new java.util.GregorianCalendar();
        calen.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // roll changes the day without touching the month, so stepping back from day 1 wraps to
        // the month's last day, such as 30 or a leap-year 29, whereas add would land in the
        // previous month.
        calen.roll(java.util.Calendar.DAY_OF_MONTH, -1);
        return assembleDate(calen.get(java.util.Calendar.YEAR), calen
                .get(java.util.Calendar.MONTH), calen
                .get(java.util.Calendar.DAY_OF_MONTH));

    }

    public String getLastDayOfMonth(String ayear, String amonth) {
        // amonth is one-based here, unlike assembleDate; the result is the number of days in that
        // month, e.g. amonth "2" gives "28" or "29" by year, and non-numeric arguments throw
        // NumberFormatException.
        java.util.GregorianCalendar calen = new java.util.GregorianCalendar(Integer
                .parseInt(ayear), Integer.parseInt(amonth) - 1, 1);
        calen.set(java.util.Calendar.DAY_OF_MONTH, 1);
        calen.roll(java.util.Calendar.DAY_OF_MONTH, -1);
        return Integer.toString(calen.get(java.util.Calendar.DAY_OF_MONTH));
    }


    /**
     * Parse time from String to Date object.
     * This mehtod support 2003.01.31 2003/01/31 2003-01-31 31/01/2003 31/1/2003 date format.
     * Also support 01:39:40.000 and 13:39:40 format time.
     *
     * @param timeStr input string
     * @return Time details in Date object.
     */
    public Date parseStrToTime(String timeStr) throws NumberFormatException {
        String timeStr1 = timeStr.trim();
        StringTokenizer st = new StringTokenizer(timeStr1, "- / : .", false);
        String[] timeStrArray = new String[10];
        java.util.Date currentDate = null;
        try {
            int dataCount = st.countTokens();
            for (int i = 0; i < dataCount; i++)
                timeStrArray[i] = st.nextToken().trim();

            // Three to five tokens: the month is always the second token, the first and third are
            // year and day in either order, and optional fourth and fifth tokens give hour and
            // minute with seconds at 0.
            if (dataCount < 6 && dataCount >= 3) {
                int part1 = Integer.parseInt(timeStrArray[0]);
                int month = Integer.parseInt(timeStrArray[1]);
                int part3 = Integer.parseInt(timeStrArray[2]);
                int year = 0;
                int day = 0;
                // A first token above 1000 marks year-first input; otherwise the first token is
                // the day, so "3/4/yyyy" reads as day 3 of month 4, the reverse of
                // parseStrToCalen's month-first order.
                if (part1 > 1000) {
                    year = part1;
                    day = part3;
                } else {
                    year = part3;
                    day = part1;
                }

                java.util.GregorianCalendar mCalendar = new java.util.GregorianCalendar(year, month - 1, day,
                        dataCount > 3 ? Integer.parseInt(timeStrArray[3]) : 0, dataCount > 4 ? Integer.parseInt(timeStrArray[4]) : 0);
                currentDate = mCalendar.getTime();
            } else if (dataCount == 6 || dataCount == 7) {
                // Six tokens carry seconds; a seventh, such as the milliseconds after the last
                // dot, is read but not used.
                int part1 = Integer.parseInt(timeStrArray[0]);
                int month = Integer.parseInt(timeStrArray[1]);
                int part3 = Integer.parseInt(timeStrArray[2]);
                int year = 0;
                int day = 0;
                if (part1 > 1000) {
                    year = part1;
                    day = part3;
                } else {
                    year = part3;
                    day = part1;
                }
                java.util.GregorianCalendar mCalendar = new java.util.GregorianCalendar(year,
                        month - 1, day, Integer.parseInt(timeStrArray[3]),
                        Integer.parseInt(timeStrArray[4]), Integer.parseInt(timeStrArray[5]));
                currentDate = mCalendar.getTime();
            } else {
                // This exception is caught by the NumberFormatException handler below and rethrown
                // with the same message.
                throw new NumberFormatException("'" + timeStr + "' is a invalid date format");
            }

            return currentDate;
        } catch (java.util.NoSuchElementException e) {
            // Logs to standard output and returns null instead of throwing.
            System.out.println("StockData.read Error: " + e.toString());
            return null;
        } catch (NumberFormatException ne) {
            // Replaces the message of any parse failure, including a non-numeric token, with one
            // quoting the whole input.
            throw new NumberFormatException("'" + timeStr + "' is a invalid date format");
        }
    }

    /**
     * Formats a Date as yyyy-MM-dd HH:mm:ss in the default time zone, padding every field after
     * the year, and leaves the result in timeIntStr.
     */
    public String parseTimeToStr(Date aTime) {
        String MonStr = null;
        String DayStr = null;
        String HourStr = null;
        String MinStr = null;
        String SecStr = null;
        Calendar m_Calendar = Calendar.getInstance();
        m_Calendar.setTime(aTime);
        int Year = m_Calendar.get(Calendar.YEAR);
        int Mon = m_Calendar.get(Calendar.MONTH) + 1;
        if (Mon < 10)
            MonStr = "0" + Integer.toString(Mon);
        else
            MonStr = Integer.toString(Mon);
        int Day = m_Calendar.get(Calendar.DAY_OF_MONTH);
        if (Day < 10)
            DayStr = "0" + Integer.toString(Day);
        else
            DayStr = Integer.toString(Day);
        int Hour = m_Calendar.get(Calendar.HOUR_OF_DAY);
        if (Hour < 10)
            HourStr = "0" + Integer.toString(Hour);
        else
            HourStr = Integer.toString(Hour);
        int Min = m_Calendar.get(Calendar.MINUTE);
        if (Min < 10)
            MinStr = "0" + Integer.toString(Min);
        else
            MinStr = Integer.toString(Min);
        int Sec = m_Calendar.get(Calendar.SECOND);
        if (Sec < 10)
            SecStr = "0" + Integer.toString(Sec);
        else
            SecStr = Integer.toString(Sec);
        timeIntStr = Integer.toString(Year) + "-" + MonStr
                + "-" + DayStr + " " +
                HourStr + ":" + MinStr + ":" + SecStr;
        return timeIntStr;
    }

    /**
     * Prints a year-first six-token parse and the current time formatted back, printing the stack
     * trace if either fails.
     */
    public static void main(String[] args) {
        TimeHelp t = new TimeHelp();
        try {
            System.out.println(t.parseStrToTime("2000-01-02 00:00:01"));
            System.out.println(t.parseTimeToStr(new Date(System.currentTimeMillis())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
