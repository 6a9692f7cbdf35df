/*
 * Exercises the common utilities against a temporary folder, the application's shared preferences
 * and AppServer: file creation and deletion, downloads, date parsing and arithmetic, the static
 * attribute cache, preference reads with defaults, and URL encoding and rounding. Several tests
 * pin rules that are easy to break, such as which existing cache values setAttribute replaces and
 * which exception each bad argument raises. CacheUtil is static, so its tests clear it first.
 */
package com.normevo.common.utils;

import static org.junit.Assert.*;

import com.normevo.common.exception.PropertyErrorException;
import com.normevo.common.exception.UnKnowErrorException;
import com.normevo.stubs.AppServer;

import java.io.File;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	/**
	 * A fresh folder for each test, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fileUtilsCreatesFindsAndDeletes() {
		String dir = tmp.getRoot() + "/a/b";
		assertTrue(FileUtils.crateNewFile(dir, "f.txt")); // the missing folders are made
		assertTrue(FileUtils.isFileExist(dir, "f.txt"));
		assertFalse(FileUtils.crateNewFile(dir, "f.txt")); // already there
		assertFalse(FileUtils.deleteFile(dir)); // a folder is left alone
		assertTrue(new File(dir).isDirectory());
		assertTrue(FileUtils.deleteFile(dir + "/f.txt"));
		assertFalse(FileUtils.isFileExist(dir, "f.txt"));
		// Deleting works once; a second delete returns false because nothing is left.
		assertFalse(FileUtils.deleteFile(dir + "/f.txt"));
	}

	@Test
	public void downLoadFileSavesTheServedFile() throws Exception {
		File served = tmp.newFolder("served");
		// Devanagari and ASCII together check that the bytes arrive unchanged rather than
		// re-encoded as text.
		byte[] body = "पानी water".getBytes("UTF-8");
		Files.write(new File(served, "w.txt").toPath(), body);
		// Port 0 picks a free port, read back with getPort; the server answers with files from
		// served.
		AppServer server = new AppServer(0, served);
		try {
			String to = tmp.getRoot() + "/down";
			FileUtils.downLoadFile("http://127.0.0.1:" + server.getPort() + "/w.txt", to, "w.txt");
			assertArrayEquals(body, Files.readAllBytes(new File(to, "w.txt").toPath()));
			// A blank file name is rejected as an argument error.
			assertThrows(PropertyErrorException.class, () -> FileUtils.downLoadFile("http://127.0.0.1/w.txt", to, " "));
			Files.write(new File(served, "empty.txt").toPath(), new byte[0]);
			// A missing file and an empty body are both expected to fail as UnKnowErrorException.
			for (String name : new String[] { "missing.txt", "empty.txt" }) {
				assertThrows(UnKnowErrorException.class, () -> FileUtils.downLoadFile("http://127.0.0.1:" + server.getPort() + "/" + name, to, name));
			}
		} finally {
			server.stop();
		}
	}

	@Test
	public void dateUtilConvertsBothWays() throws Exception {
		// A leap day with a time of day checks parsing against the calendar; formatting it back
		// gives the text with separators, then as 14 digits.
		Date d = DateUtil.stringToDate("2024-02-29 13:45:10", DateUtil.DATE_TYPE_FIRST);
		assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 13, 45, 10).getTime(), d);
		assertEquals("2024-02-29 13:45:10", DateUtil.dataToString(d, DateUtil.DATE_TYPE_FIRST));
		assertEquals("20240229134510", DateUtil.dataToString(d, DateUtil.DATE_TYPE_SECOND));
	}

	@Test
	public void dateUtilRejectsBadArgumentsAndText() {
		// The text "null" and a blank pattern count as missing, like null, and raise
		// PropertyErrorException; unparsable text or a bad pattern raises ParseException instead.
		assertThrows(PropertyErrorException.class, () -> DateUtil.stringToDate("null", DateUtil.DATE_TYPE_FIRST));
		assertThrows(PropertyErrorException.class, () -> DateUtil.stringToDate("2024-01-01", " "));
		assertThrows(PropertyErrorException.class, () -> DateUtil.dataToString(null, DateUtil.DATE_TYPE_FIRST));
		assertThrows(PropertyErrorException.class, () -> DateUtil.getDateTimeNumber(new Date(), null));
		assertThrows(PropertyErrorException.class, () -> DateUtil.getDateNumber(null));
		assertThrows(ParseException.class, () -> DateUtil.stringToDate("yesterday", DateUtil.DATE_TYPE_SEVEN));
		assertThrows(ParseException.class, () -> DateUtil.dataToString(new Date(), "q")); // not a pattern
	}

	@Test
	public void dateUtilNumbersAndDayCounts() throws Exception {
		Date day = new GregorianCalendar(2024, Calendar.MARCH, 3, 8, 0, 0).getTime();
		Date time = new Date(new GregorianCalendar(2020, Calendar.JULY, 9, 17, 30, 15).getTimeInMillis() + 123);
		// The date part comes from day and the time of day, milliseconds included, from time:
		// day's 08:00 becomes 17:30:15.123.
		assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 3, 17, 30, 15).getTimeInMillis() + 123,
				DateUtil.getDateTimeNumber(day, time));
		// getDateNumber drops the time, so 08:00 becomes midnight of the same day.
		assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 3).getTimeInMillis(), DateUtil.getDateNumber(day));

		Calendar before = Calendar.getInstance();
		before.add(Calendar.DATE, -40); // always reaches back into an earlier month
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(before.getTime()), DateUtil.getSpecifiedDayBefore(40));

		long hours47 = 47 * 3600 * 1000L; // whole days only, truncated toward zero
		// 47 h / 24 h = 1.96, giving 1; the reversed difference is -1.96, giving -1 rather than
		// -2.
		assertEquals(1, DateUtil.getQuot(new Date(hours47), new Date(0)));
		assertEquals(-1, DateUtil.getQuot(new Date(0), new Date(hours47)));
	}

	@Test
	public void cacheUtilSetsGetsRemovesAndClears() {
		CacheUtil.clearCache();
		// An empty cache reports null rather than an empty set.
		assertNull(CacheUtil.getAttributeNames());
		CacheUtil.setAttribute("a", "1");
		CacheUtil.setAttribute("b", "2");
		assertEquals("1", CacheUtil.getAttrubute("a"));
		assertEquals(new HashSet<>(Arrays.asList("a", "b")), CacheUtil.getAttributeNames());
		CacheUtil.removeAttribute("a");
		assertNull(CacheUtil.getAttrubute("a"));
		CacheUtil.clearCache();
		assertNull(CacheUtil.getAttributeNames());
	}

	@Test
	public void cacheUtilKeepsOrReplacesAnExistingKey() {
		CacheUtil.clearCache();
		// A key that already holds a string or a non-empty list keeps its value.
		CacheUtil.setAttribute("value", "old");
		CacheUtil.setAttribute("value", "new");
		assertEquals("old", CacheUtil.getAttrubute("value"));
		CacheUtil.setAttribute("full", Arrays.asList(1));
		CacheUtil.setAttribute("full", "new");
		assertEquals(Arrays.asList(1), CacheUtil.getAttrubute("full"));
		CacheUtil.setAttribute("empty", new ArrayList<Object>());
		CacheUtil.setAttribute("empty", "new"); // only an empty list is replaced
		assertEquals("new", CacheUtil.getAttrubute("empty"));
		CacheUtil.setAttribute("none", null);
		assertNull(CacheUtil.getAttrubute("none"));
	}

	@Test
	public void shrefUtilWritesAndReadsWithDefaults() {
		// Both instances open the same "userInfo" file, so values written through one are read
		// through the other.
		ShrefUtil shref = new ShrefUtil(RuntimeEnvironment.getApplication(), "userInfo");
		shref.write("s", "water");
		shref.write("i", 7);
		shref.write("b", true);
		ShrefUtil again = new ShrefUtil(RuntimeEnvironment.getApplication(), "userInfo");
		assertEquals("water", again.readString("s"));
		assertEquals(7, again.readInt("i"));
		assertTrue(again.readBoolean("b"));
		// Missing keys read as null, -1 and false.
		assertNull(again.readString("missing"));
		assertEquals(-1, again.readInt("missing"));
		assertFalse(again.readBoolean("missing"));
	}

	@Test
	public void superUtilsEncodesJoinsAndRounds() throws Exception {
		assertEquals("http://a/b c", SuperUtils.UTF8Coding("http://a/b c")); // ASCII is left as it is
		assertEquals("http://a/%E0%A4%9C%E0%A4%B2?q=1", SuperUtils.UTF8Coding("http://a/जल?q=1")); // only the non-ASCII text
		Map<String, String> params = new LinkedHashMap<>();
		params.put("a", "1");
		params.put("b", "x y&c=d");
		// Parameters are joined behind '?' in map order, with values form-encoded: a space becomes
		// '+', and '&' and '=' are escaped.
		assertEquals("http://a?a=1&b=x+y%26c%3Dd", SuperUtils.getPararmString("http://a", params));
		// getFloat2 rounds to two decimals: 2.345f gives 2.35.
		assertEquals(2.35f, SuperUtils.getFloat2(2.345f), 0f);
		assertEquals(1.0f, SuperUtils.getFloat2(1.005f), 0f); // the float is just below 1.005
	}
}
