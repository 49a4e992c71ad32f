/*
 * Contract that opens a named file as a raw input or output stream.
 */
package com.zalrovex.lib.module;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public interface IFile {

	public FileInputStream read(String file);
	public FileOutputStream write(String file);
	
}
