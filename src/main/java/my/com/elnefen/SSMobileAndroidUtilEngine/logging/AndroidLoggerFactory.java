package my.com.elnefen.SSMobileAndroidUtilEngine.logging;

import android.content.Context;

import logger.NullLogger;
import logger.Logger;

import java.security.InvalidParameterException;

import my.com.elnefen.SSMobileAndroidUtilEngine.logging.internal.AndroidLogger;

/**
 *	Any module that needs to log application trace provides within components can call one of the following methods, as required,
 *	to obtain a Logger object.
 *	<p>
 * 	Depending on the configuration values set during initModule() method call, different loggers can be returned to the caller.
 */
public class AndroidLoggerFactory
{
	/**
	 * All settings are static and shared by every logger created after initModule(). Loggers
	 * created earlier keep their own values.
	 */
	private static boolean normalLogEnabled;
	private static boolean normalLogFile;
	private static boolean coreLogEnabled;
	private static boolean coreLogFile;
	private static boolean perfLogEnabled;
	private static boolean perfLogFile;
	private static int logLevel;
	private static Context logContext;

	/**
	 * One shared NullLogger is returned for every disabled logger type.
	 */
	private static NullLogger defaultLogger = new NullLogger();

	/**
	 * Get a Logger object for CoreLogger type.
	 * @param c Class represents tag because it is tied to a class
	 * @return a Logger object of type Logger
	 */
	public static Logger getCoreLogger(@SuppressWarnings("rawtypes") Class c)
	{
		return getLogger(c.getSimpleName(), AndroidLoggerType.CoreLogger);
	}

	/**
	 * Get a Logger object for CoreLogger type.
	 * @param tag A custom tag assigned for the logging activities
	 * @return a Logger object of type Logger
	 */
	public static Logger getCoreLogger(String tag)
	{
		return getLogger(tag, AndroidLoggerType.CoreLogger);
	}

	/**
	 * Get a Logger object for NormalLogger type.
	 * @param c Class represents tag because it is tied to a class
	 * @return a Logger object of type Logger
	 */
	public static Logger getLogger(@SuppressWarnings("rawtypes") Class c)
	{
		return getLogger(c.getSimpleName(), AndroidLoggerType.NormalLogger);
	}

	/**
	 * Get a Logger object for NormalLogger type.
	 * @param tag A custom tag assigned for the logging activities
	 * @return a Logger object of type Logger
	 */
	public static Logger getLogger(String tag)
	{
		return getLogger(tag, AndroidLoggerType.NormalLogger);
	}

	/**
	 * Get Logger object by String tag and its corresponding to LoggerType.
	 * @param tag A custom tag assigned for the logging activities
	 * @param loggerType A LoggerType could be NormalLogger, PerformanceLogger, or CoreLogger
	 * @return a Logger object of type Logger, or the shared no-op logger if logging is enabled but no context was set.
	 */
	public static Logger getLogger(String tag, AndroidLoggerType loggerType)
	{
		// Enabled types get a new AndroidLogger on each call, built from the current settings.
		switch (loggerType)
		{
		case NormalLogger:
			boolean logAny1 = normalLogEnabled || normalLogFile;

			if (logAny1)
			{
				// This can happen when a type only logs to console and initModule() was given no
				// context, because the initModule() check covers only file logging.
				if (logContext == null)
					return defaultLogger;

				return new AndroidLogger(logLevel, tag, normalLogEnabled, normalLogFile, logContext);
			}
			else
			{
				return defaultLogger;
			}

		case PerformanceLogger:
			boolean logAny3 = perfLogEnabled || perfLogFile;
			if (logAny3)
			{
				if (logContext == null)
					return defaultLogger;
				return new AndroidLogger(logLevel, tag, perfLogEnabled, perfLogFile, logContext);
			}
			else
			{
				return defaultLogger;
			}

		case CoreLogger:
			boolean logAny4 = coreLogEnabled || coreLogFile;
			if (logAny4)
			{
				if (logContext == null)
					return defaultLogger;
				return new AndroidLogger(logLevel, tag, coreLogEnabled, coreLogFile, logContext);
			}
			else
			{
				return defaultLogger;
			}

		// Any unlisted logger type gets the shared no-op logger.
		default:

			return defaultLogger;
		}
	}

	/**
	 * Get a Logger object for PerformanceLogger type.
	 * @param c Class represents tag because it is tied to a class
	 * @return a Logger object of type Logger
	 */
	public static Logger getPerformanceLogger(@SuppressWarnings("rawtypes") Class c)
	{
		return getLogger(c.getSimpleName(), AndroidLoggerType.PerformanceLogger);
	}

	/**
	 * Get a Logger object for PerformanceLogger type.
	 * @param tag A custom tag assigned for the logging activities
	 * @return a Logger object of type Logger
	 */
	public static Logger getPerformanceLogger(String tag)
	{
		return getLogger(tag, AndroidLoggerType.PerformanceLogger);
	}
	
	/**
	 * Initialize the logger factory.
	 * A context is required when any logger saves to file.
	 * @param enableNormalLog whether normal logger is enabled
	 * @param saveNormalLog whether normal logger saves to file
	 * @param enableCoreLog whether core logger is enabled
	 * @param saveCoreLog whether core logger saves to file
	 * @param enablePerformanceLog whether performance logger is enabled
	 * @param savePerformanceLog whether performance logger saves to file
	 * @param level the requested log level
	 * @param context the context of the requester
	 */
	public static void initModule(
			boolean enableNormalLog, boolean saveNormalLog,
			boolean enableCoreLog, boolean saveCoreLog,
			boolean enablePerformanceLog, boolean savePerformanceLog,
			int level, Context context)
	{
		normalLogEnabled = enableNormalLog;
		normalLogFile = saveNormalLog;
		
		coreLogEnabled = enableCoreLog;
		coreLogFile = saveCoreLog;
		
		perfLogEnabled = enablePerformanceLog;
		perfLogFile = savePerformanceLog;
		
		logLevel = level;
		
		logContext = context;
		
		// This check runs after every field is assigned, so the new flags and null context stay in
		// effect even when it throws.
		if ((saveCoreLog || saveNormalLog || savePerformanceLog) && logContext == null)
			throw new InvalidParameterException();
	}
}
