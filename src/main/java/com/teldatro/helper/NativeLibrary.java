/*
 * Copies a classpath resource of the given name into a .teldatro folder under the user's home
 * directory and returns the copy's absolute path, overwriting any earlier copy.
 */
package com.teldatro.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NativeLibrary {
	public String CopyFile2Home(String file_name) {
		final String lib_path = System.getProperty("user.home") + "/.teldatro";
		final File nativeLib = new File(lib_path + "/" + file_name);
		// An existing copy is removed first, so the file is rewritten from the bundled resource on
		// each call.
		if (nativeLib.exists()) {
			nativeLib.delete();
		}
		
		try {
			File dir = new File(lib_path);
			if (!dir.exists()) {
				// mkdir creates only this last folder level under user.home.
				dir.mkdir();
			}
			
			InputStream input = this.getClass().getResourceAsStream("/" + file_name);
			if (input == null) {
				throw new IllegalArgumentException("could not get resource " + file_name + " from class");
			}
			
			OutputStream output = null;
			IOException ioe = null;
			try {
				output = new FileOutputStream(nativeLib);
				
				byte b[] = new byte[10240];
				int n;
				// read returns -1 at end of stream, which ends the loop.
				while ((n = input.read(b)) > 0) {
					output.write(b, 0, n);
				}
			} catch (IOException e) {
				ioe = e;
			} finally {
				if (input  != null) {
					try { input.close(); } catch (IOException e) { ioe = e; }
				}
				if (output != null) {
					try { output.close(); } catch (IOException e) { ioe = e; }
				}
				// If several IOExceptions occur, the last one caught is rethrown, and the outer
				// catch wraps it as a RuntimeException.
				if (ioe != null) {
					throw ioe;
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return nativeLib.getAbsolutePath();	
	}
}
