/*
 * Five log severities; ordinal() follows the order shown, from VERBOSE at 0 to ERROR at 4.
 */
package com.pridevik;

public enum LogLevel {
	VERBOSE, DEBUG, INFO, WARN, ERROR
}
