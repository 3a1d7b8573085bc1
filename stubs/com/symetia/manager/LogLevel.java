// Stand-in for the vendor device SDK (not served): log level of the SDK middleware.
package com.symetia.manager;

public enum LogLevel {NORMAL}
