package com.pridevik;

import java.io.FileWriter;
import java.io.IOException;

public class LogWriter {
	/**
	 * Appends text and a line break to the file at path, creating the file. Its folder must exist.
	 */
	public static void write(String path, String text) {
		try {
			FileWriter writer = new FileWriter(path, true);
			writer.write(text);
			writer.write(System.getProperty("line.separator"));
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
