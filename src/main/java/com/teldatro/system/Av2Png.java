/*
 * Wraps functions of a native library, loaded through JNA, in static Java methods. Each wrapper
 * turns its Java strings into GoString values, calls the matching native function, and maps a zero
 * return to a fixed success JSON string and any other value to a failure string.
 */
package com.teldatro.system;

import com.teldatro.helper.GoString;
import com.sun.jna.Library;
import com.sun.jna.Native;

public class Av2Png {
	
	// Functions exported by the native "av2png" library
	public static interface GoAv2Png extends Library {
		
		public int Av2PNGFile(GoString input, GoString output, long timeout);
		public int Av2JPGFile(GoString input, GoString output, long timeout);
		public int Trimming(GoString input, GoString output, long x, long y, long w, long h);
	}
	
	/**
	 * Loaded when the class initializes, so a library that can't be found makes every wrapper
	 * unusable.
	 */
	public static GoAv2Png GO_AV_2_PNG = Native.load("av2png", GoAv2Png.class);
	
	public static String Av2PNG(String input,String output, long timeout) {
		int ret = GO_AV_2_PNG.Av2PNGFile(new GoString(input), new GoString(output),timeout);
		if (ret != 0) {
			return "{\"errno\":\"comm_err\",\"msg\":\"convert failed\"}";
		}
		return  "{\"errno\":\"comm_success\",\"msg\":\"convert success\"}";
	}
	
	public static String Av2JPG(String input,String output, long timeout) {
		int ret = GO_AV_2_PNG.Av2JPGFile(new GoString(input), new GoString(output),timeout);
		if (ret != 0) {
			return "{\"errno\":\"comm_err\",\"msg\":\"convert failed\"}";
		}
		return  "{\"errno\":\"comm_success\",\"msg\":\"convert success\"}";
	}
	
	/**
	 * A failed crop returns the same "convert failed" message as the conversions.
	 */
	public static String Trimming(String input,String output,long x,long y, long w,long h) {
		int ret = GO_AV_2_PNG.Trimming(new GoString(input), new GoString(output),x,y,w,h);
		if (ret != 0) {
			return "{\"errno\":\"comm_err\",\"msg\":\"convert failed\"}";
		}
		return  "{\"errno\":\"comm_success\",\"msg\":\"convert success\"}";
	}

}
