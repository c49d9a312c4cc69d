/*
 * Checks the configuration stores and file routines by round trips through files in the temporary
 * folder: one instance writes and a new one reads back. Configure holds a fixed count of integers
 * by index, ConfigureObject and ConfigureString hold keyed values, and ioRoutines reads and writes
 * text and UTF strings.
 */
package cylelio.io;

import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;

import static org.junit.Assert.*;

public class IoTest
{
	static String path(String name)
	{
		// The process id keeps concurrent runs apart, the delete makes the first ReadConfig find
		// no file, and the file goes when the JVM exits.
		File file = new File(System.getProperty("java.io.tmpdir"), name + ProcessHandle.current().pid());
		file.delete();
		file.deleteOnExit();
		return file.getPath();
	}

	@Test
	public void configureKeepsIntegers()
	{
		String file = path("ints");
		Configure config = new Configure(file, 3);
		// Reading a missing file returns false but creates the file.
		assertFalse(config.ReadConfig());
		assertTrue(new File(file).exists());
		assertTrue(config.setData(42, 2));
		// Index 3 is past a length of 3, so setData refuses it and getData returns -1.
		assertFalse(config.setData(1, 3));
		assertEquals(-1, config.getData(3));
		config.WriteConfig();
		Configure again = new Configure(file, 3);
		assertTrue(again.ReadConfig());
		assertEquals(42, again.getData(2));

		// a longer length takes new entries, and the values that fit stay
		again.setLength(6);
		assertTrue(again.setData(7, 4));
		assertEquals(7, again.getData(4));
		assertEquals(42, again.getData(2));
		assertEquals(0, again.getData(5));
	}

	@Test
	public void configureObjectKeepsObjects()
	{
		String file = path("objects");
		ConfigureObject config = new ConfigureObject(file);
		assertFalse(config.ReadConfig());
		config.putData("position", new Point(3, 4));
		config.putData("gone", "soon");
		config.removeData("gone");
		config.WriteConfig();
		ConfigureObject again = new ConfigureObject(file);
		assertTrue(again.ReadConfig());
		assertEquals(new Point(3, 4), again.getData("position"));
		// The removed key was not written, so one entry comes back.
		assertEquals(1, again.size());
		assertFalse(again.containsKey("gone"));
	}

	@Test
	public void configureStringKeepsKeyValueLines() throws Exception
	{
		String file = path("strings");
		ConfigureString config = new ConfigureString(file);
		assertFalse(config.ReadConfig());
		config.putData("server", "mail.example.org");
		config.putData("port", "25");
		// A value holding = and an empty value both survive, so each line splits at its first =.
		config.putData("query", "a=b");
		config.putData("empty", "");
		assertTrue(config.WriteConfig());
		assertTrue(ioRoutines.readfile(file).contains("port=25"));
		ConfigureString again = new ConfigureString(file);
		assertTrue(again.ReadConfig());
		assertEquals("mail.example.org", again.getData("server"));
		assertEquals("a=b", again.getData("query"));
		assertEquals("", again.getData("empty"));
		assertEquals(4, again.size());
	}

	@Test
	public void ioRoutinesRoundTrip() throws Exception
	{
		String file = path("text");
		ioRoutines.writefile(file, "one\ntwo");
		String eol = System.getProperty("line.separator");
		// writefile ends every line with the platform separator, including the last one, which had
		// none.
		assertEquals("one" + eol + "two" + eol, ioRoutines.readfile(file));
		ioRoutines.writeUTF(file, "caf\u00e9");
		assertEquals("caf\u00e9", ioRoutines.readUTF(file));
		assertThrows(FileNotFoundException.class, () -> ioRoutines.readfile(path("missing")));
	}
}
