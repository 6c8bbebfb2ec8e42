/*
 * Tests that NativeLibrary.CopyFile2Home copies a classpath resource into a .teldatro folder under
 * user.home and returns its absolute path, and that an unknown resource raises
 * IllegalArgumentException.
 */
package com.teldatro.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativeLibraryTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void copiesResourceIntoHome() throws Exception {
		// Set before the call so the copy lands in the temporary folder.
		System.setProperty("user.home", home.getRoot().getPath());
		String path = new NativeLibrary().CopyFile2Home("Application.class");
		assertEquals(new File(home.getRoot(), ".teldatro/Application.class").getAbsolutePath(), path);
		// Compares byte for byte with the compiled class in target/classes.
		assertArrayEquals(Files.readAllBytes(Paths.get("target/classes/Application.class")), Files.readAllBytes(Paths.get(path)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesMissingResource() {
		System.setProperty("user.home", home.getRoot().getPath());
		new NativeLibrary().CopyFile2Home("no-such-resource");
	}
}
