/*
 * Static logger that writes messages to Android logcat and, depending on logLevel, also appends
 * them to a timestamped file through LogWriter. Nothing is logged until setEnabled(true). Each
 * public method formats its text in buildLogMessage, which builds the file path on first use and
 * prefixes the caller's class, method, file and line. The WithTag variants use the given tag, and
 * fall back to the default tag when it is null or empty.
 */
package com.pridevik;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

	public static String tag = "SNOWDREAM";

	/**
	 * Defaults to false, which silences logcat and file output alike, since file writing happens
	 * only inside buildLogMessage.
	 */
	protected static boolean enabled = false;

	protected static String logDir = Environment.getExternalStorageDirectory()
			.getPath() + "/imsdk/liblog";

	protected static String logFilePrefix = "snowdream";

	protected static String logFileExtension = "log";

	/**
	 * Empty until initLogFile or setLogFilePath runs; buildLogMessage treats an empty value as the
	 * signal to create the path.
	 */
	protected static String logFilePath = "";

	/**
	 * Selects which levels are also written to the file; the mapping is in the switch in
	 * buildLogMessage.
	 */
	protected static int logLevel = 0;

	/**
	 * Set enabled or disabled
	 * 
	 * @param isEnabled
	 */
	public static void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}

	/**
	 * Set LogLevel
	 * 
	 * @param level
	 */
	public static void setLogLevel(int level) {
		logLevel = level;
	}

	/**
	 * Set tag
	 * 
	 * @param newTag
	 */
	public static void setTag(String newTag) {
		tag = newTag;
	}

	/**
	 * Logger.verbose
	 * 
	 * @param message
	 */
	public static void verbose(String message) {
		if (enabled) {
			Log.v(tag,
					buildLogMessage(LogLevel.VERBOSE, tag, message, null));
		}
	}
	
	public static void verboseWithTag(String newTag, String message) {
		if (enabled) {
			if(newTag != null && !"".equals(newTag))
			{
				Log.v(newTag,
						buildLogMessage(LogLevel.VERBOSE, newTag, message, null));
			}
			else
			{
				verbose(message);
			}
		}
	}

	/**
	 * Logger.debug
	 * 
	 * @param message
	 */
	public static void debug(String message) {
		if (enabled) {
			Log.d(tag,
					buildLogMessage(LogLevel.DEBUG, tag, message, null));
		}
	}
	
	public static void debugWithTag(String newTag, String message) {
		if (enabled) {
			if(newTag != null && !"".equals(newTag))
			{
				Log.d(newTag,
						buildLogMessage(LogLevel.DEBUG, newTag, message, null));
			}
			else
			{
				debug(message);
			}
		}
	}

	/**
	 * Logger.info
	 * 
	 * @param message
	 */
	public static void info(String message) {
		if (enabled) {
			Log.i(tag,
					buildLogMessage(LogLevel.INFO, tag, message, null));
		}
	}
	
	public static void infoWithTag(String newTag, String message) {
		if (enabled) {
			if(newTag != null && !"".equals(newTag))
			{
				Log.i(newTag,
						buildLogMessage(LogLevel.INFO, newTag, message, null));
			}
			else
			{
				info(message);
			}
		}
	}

	/**
	 * Logger.warn
	 * 
	 * @param message
	 */
	public static void warn(String message) {
		if (enabled) {
			Log.w(tag,
					buildLogMessage(LogLevel.WARN, tag, message, null));
		}
	}
	
	public static void warnWithTag(String newTag, String message) {
		if (enabled) {
			if(newTag != null && !"".equals(newTag))
			{
				Log.w(newTag,
						buildLogMessage(LogLevel.WARN, newTag, message, null));
			}
			else
			{
				warn(message);
			}
		}
	}

	/**
	 * Logger.warn
	 * 
	 * @param message
	 */
	public static void warnWithThrowable(String message, Throwable throwable) {
		if (enabled) {
			Log.w(tag, buildLogMessage(LogLevel.WARN, tag, message,
					throwable), throwable);
		}
	}

	/**
	 * Logger.error
	 * 
	 * @param message
	 */
	public static void error(String message) {
		if (enabled) {
			Log.e(tag,
					buildLogMessage(LogLevel.ERROR, tag, message, null));
		}
	}
	
	public static void errorWithTag(String newTag, String message) {
		if (enabled) {
			if(newTag != null && !"".equals(newTag))
			{
				Log.e(newTag,
						buildLogMessage(LogLevel.ERROR, newTag, message, null));
			}
			else
			{
				error(message);
			}
		}
	}

	protected static String buildLogMessage(final LogLevel level,
			final String tag, final String msg, final Throwable throwable) {
		
		if (TextUtils.isEmpty(logFilePath)) {
			initLogFile(logDir, logFilePrefix, logFileExtension);
		}

		// Frame 0 is buildLogMessage and frame 1 is the public logging method, so frame 2 is its
		// caller; any extra call layer in between, such as a WithTag method falling back to
		// debug(), makes this report that intermediate method instead.
		StackTraceElement caller = new Throwable().fillInStackTrace()
				.getStackTrace()[2];

		boolean write = false;

		// 0: no file output, 1: warnings only, 2: errors only, 3: everything
		switch (logLevel) {
		// Example: with logLevel 1 a warn() call is written to the file but error() is not; any
		// value other than 1 to 3 writes nothing.
		case 1:
			if (level == LogLevel.WARN) {
				write = true;
			}
			break;
		case 2:
			if (level == LogLevel.ERROR) {
				write = true;
			}
			break;
		case 3:
			write = true;
			break;
		default:
			break;
		}

		StringBuffer logBuf = new StringBuffer();

		logBuf.append(caller.getClassName());
		logBuf.append(".");
		logBuf.append(caller.getMethodName());
		logBuf.append("( ");
		logBuf.append(caller.getFileName());
		logBuf.append(": ");
		logBuf.append(caller.getLineNumber());
		logBuf.append(") ");
		logBuf.append(System.getProperty("line.separator"));
		logBuf.append(msg);

		if (throwable != null) {
			logBuf.append(System.getProperty("line.separator"));
			logBuf.append(Log.getStackTraceString(throwable));
		}

		if (write) {
			// Each file entry starts with the level name and the tag, each followed by four
			// spaces, and then the same text that goes to logcat.
			StringBuffer writeLogBuf = new StringBuffer();
			writeLogBuf.append(level.name());
			writeLogBuf.append("    ");
			writeLogBuf.append(tag);
			writeLogBuf.append("    ");
			writeLogBuf.append(logBuf);
			LogWriter.write(logFilePath, writeLogBuf.toString());
		}

		// The returned text carries no level or tag, since the Log call adds those itself.
		return logBuf.toString();
	}

	/**
	 * config the Logger
	 * 
	 * @param LogDir
	 * @param LogPrefix
	 * @param LogExtension
	 */
	public static void initLogFile(String LogDir, String LogPrefix,
			String LogExtension) {
		// Null or empty arguments keep the current directory, prefix or extension.
		if (!TextUtils.isEmpty(LogDir)) {
			logDir = LogDir;
		}

		if (!TextUtils.isEmpty(LogPrefix)) {
			logFilePrefix = LogPrefix;
		}

		if (!TextUtils.isEmpty(LogExtension)) {
			logFileExtension = LogExtension;
		}

		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		// The name carries the current time to the second, so each call starts a new file path,
		// e.g. prefix "snowdream" and extension "log" give snowdream-yyyy-MM-dd-HH-mm-ss.log.
		String now = df.format(date);
		StringBuffer logPath = new StringBuffer();
		logPath.append(logDir);
		// A separator is added only when the directory lacks a trailing slash, which avoids a
		// double slash.
		if (!logDir.endsWith("/")) {
			logPath.append("/");
		}

		logPath.append(logFilePrefix);
		logPath.append("-");
		logPath.append(now);
		logPath.append(".");
		logPath.append(logFileExtension);

		setLogFilePath(logPath.toString());
	}

	public static void setLogFilePath(String path) {
		logFilePath = path;
		// Creates the parent directory right away; a failure is only logged, and the path is kept
		// anyway.
		createLogDir(path);
	}

	private static void createLogDir(String path) {
		// An empty path is only reported, and logFilePath stays empty, so the next buildLogMessage
		// runs initLogFile again.
		if (TextUtils.isEmpty(path)) {
			Log.e("Error", "The path is not valid." );
		} else {
			File logFile = new File(path);
			if (!logFile.getParentFile().exists()) {
				if (!logFile.getParentFile().mkdirs()) {
					Log.w("Error", "The Log Dir can not be created!");
				} else {
					Log.i("Success", "The Log Dir was successfully created! -"
							+ logFile.getParent());
				}
			}
		}
	}
}
