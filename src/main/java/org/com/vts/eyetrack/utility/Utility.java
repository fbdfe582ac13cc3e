/*
 * Date helpers for reports: yyyy-MM-dd strings relative to today, and epoch-second bounds of a
 * report day in a given time zone.
 */
package org.com.vts.eyetrack.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Utility {

	public static String getTodayDate() {
		return getDate(0);
	}

	/**
	 * Returns the date that is the given number of days before today, in the device's default
	 * zone. For example, 0 gives today and 1 gives yesterday.
	 */
	public static String getDate(int days) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -days);
		return dateFormat.format(cal.getTime());
	}

	/**
	 * Appends midnight to reportDate, so "2014-10-20" becomes "2014-10-20 00:00:00". It parses
	 * that in the given zone and returns epoch seconds. On a parse failure it returns the current
	 * time instead.
	 */
	public static long getStartDateTimeSecond(String timeZone,
			String reportDate) {
		String startTime = "00:00:00";
		String dateTime = reportDate + " " + startTime;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
		Date convertedCurrentDate = new Date();
		try {
			convertedCurrentDate = sdf.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertedCurrentDate.getTime() / 1000;
	}

	/**
	 * Same as the start variant, but uses the day's last second, 23:59:59.
	 */
	public static long getEndDateTimeSecond(String timeZone, String reportDate) {

		String endTime = "23:59:59";
		String dateTime = reportDate + " " + endTime;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
		Date convertedCurrentDate = new Date();
		try {
			convertedCurrentDate = sdf.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertedCurrentDate.getTime() / 1000;
	}

	public static void main(String[] args) {

		System.out.println(getStartDateTimeSecond("", "2014-10-20"));
		System.out.println(getEndDateTimeSecond("", "2014-10-20 12:59:59 PM"));

	}
}
