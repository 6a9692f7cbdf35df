/*
 * Static helpers that convert between Date and String with the pattern constants below, and that
 * build millisecond values from calendar fields. Null or empty arguments fail early with
 * PropertyErrorException. Format failures surface as a ParseException with offset 0. Every
 * Calendar and SimpleDateFormat here uses the default time zone and locale.
 */
package com.normevo.common.utils;

import android.annotation.SuppressLint;

import com.normevo.common.exception.PropertyErrorException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {

	
	public static final String DATE_TYPE_FIRST = "yyyy-MM-dd HH:mm:ss";

	public static final String DATE_TYPE_SECOND = "yyyyMMddHHmmss";
	
	public static final String DATE_TYPE_THRID = "yyyyMMdd";
	
	public static final String DATE_TYPE_FOURTH = "yyyy";
	
	public static final String DATE_TYPE_FIFTH = "MM";
	
	public static final String DATE_TYPE_SIXTH = "dd";
	
	public static final String DATE_TYPE_SEVEN = "yyyy-MM-dd";
	
	public static final String DATE_TYPE_EIGHT = "yy-MM-dd";
	
	public static final String DATE_TYPE_NINE = "HH:mm:ss";
	private DateUtil(){
	}

	/**
	 * 时间转换String转Date
	 * @param StringDate
	 * @param parseString
	 * @return Date
	 * @throws PropertyErrorException
	 * @throws ParseException 
	 */
	public static Date stringToDate(String StringDate,String parseString) throws PropertyErrorException, ParseException{
		// Checked before the formatter is built, so a bad argument never reaches SimpleDateFormat.
		if( StringUtils.isNull(StringDate) || StringUtils.isNull(parseString)){
			throw new PropertyErrorException("参数传入有误");
		}
		DateFormat df = new SimpleDateFormat(parseString);
		
		
		try {
			return df.parse(StringDate);
		} catch (ParseException e) {
			// The new exception replaces the parser's own one, so the original error offset is
			// lost and 0 is reported.
			throw new ParseException("转换时间出错!", 0);
		}
	}

	/**
	 * 时间转换Date转String
	 * @param theDate
	 * @param parseString
	 * @return String
	 * @throws ParseException
	 * @throws PropertyErrorException 
	 */
	public static String dataToString(Date theDate,String parseString) throws ParseException, PropertyErrorException{
		if( theDate == null || StringUtils.isNull(parseString)){
			throw new PropertyErrorException("参数传入有误");
		}
		try {
			// An invalid pattern makes this constructor throw IllegalArgumentException, which the
			// catch below turns into a ParseException.
			DateFormat df = new SimpleDateFormat(parseString);
			return df.format(theDate);
		} catch (Exception e) {
			throw new ParseException("转换时间出错!", 0);
		}
	}
	
	/**
	 * 取d1的日期与d2的时刻组合后的毫秒数
	 * @param d1
	 * @param d2
	 * @return long
	 * @throws ParseException 
	 * @throws PropertyErrorException 
	 */
	public static long getDateTimeNumber(Date d1, Date d2) throws PropertyErrorException, ParseException{
		if( d1 == null || d2 == null){
			throw new PropertyErrorException("参数传入有误");
		}
		try {
			Calendar c1 = Calendar.getInstance();
			c1.setTime(d1);
			Calendar c2 = Calendar.getInstance();
			c2.setTime(d2);
			// Keeps d1's year, month and day and copies d2's hour, minute, second and millisecond,
			// so d1 at 08:00 and d2 at 17:30:15 give d1's day at 17:30:15.
			c1.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
			c1.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
			c1.set(Calendar.SECOND, c2.get(Calendar.SECOND));
			c1.set(Calendar.MILLISECOND, c2.get(Calendar.MILLISECOND));
			return c1.getTimeInMillis();
		} catch (Exception e) {
			throw new ParseException("转换时间出错!", 0);
		}
	}
	
	
	/**
	 * 格式化时间为long（当天零点的毫秒数）
	 * @param date
	 * @return long
	 * @throws ParseException 
	 * @throws PropertyErrorException 
	 */
	public static long getDateNumber(Date date) throws PropertyErrorException, ParseException{
		if( date == null ){
			throw new PropertyErrorException("参数传入有误");
		}
		try {
			Calendar c1 = Calendar.getInstance();
			c1.setTime(date);
			// Zeroing all four fields gives local midnight of that day.
			c1.set(Calendar.HOUR_OF_DAY, 0);
			c1.set(Calendar.MINUTE, 0);
			c1.set(Calendar.SECOND, 0);
			c1.set(Calendar.MILLISECOND, 0);
			return c1.getTimeInMillis();
		} catch (Exception e) {
			throw new ParseException("转换时间出错!", 0);
		}
	}
	
	/**
	 * 获取距当前时间之前n天的日期
	 * @param beforeDayCount
	 * @return
	 */
	public static String getSpecifiedDayBefore(int beforeDayCount) {
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			// Formatting today as yy-MM-dd and parsing it back drops the time of day; the
			// two-digit year is read by SimpleDateFormat's century rule.
			date = new SimpleDateFormat(DATE_TYPE_EIGHT).parse(
					DateUtil.dataToString(new Date(), DateUtil.DATE_TYPE_EIGHT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		// The calendar is lenient, so a day that falls below 1 rolls back into earlier months. For
		// example, day 3 minus 5 sets DATE to -2, which resolves to two days before the previous
		// month's last day.
		c.set(Calendar.DATE, day - beforeDayCount);

		return new SimpleDateFormat(DATE_TYPE_SEVEN).format(c.getTime());
	}
	
	/**
	 * 获取两个日期的间隔天数
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static long getQuot(Date date1, Date date2) {
		long quot = 0;
		quot = date1.getTime() - date2.getTime();
		// Integer division truncates toward zero: 36 hours apart gives 1, minus 36 hours gives -1.
		// A 23-hour span across a clock change gives 0.
		quot = quot / 1000 / 60 / 60 / 24;
		return quot;
	}
}
