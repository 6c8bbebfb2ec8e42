package com.teldatro.helper;

import com.sun.jna.Native;
import com.sun.jna.Structure;

// A Go string as a cgo export takes it by value: { const char *p; ptrdiff_t n; }
@Structure.FieldOrder({"p", "n"})
public class GoString extends Structure implements Structure.ByValue {
	public String p;
	public long n;

	// n counts encoded bytes, not chars, so it can differ from str.length(); an empty string gives
	// n = 0.
	public GoString(String str) {
		p = str;
		// Length in bytes as JNA encodes p, less its terminating NUL.
		n = Native.toByteArray(str).length - 1;
	}
}
