/*
 * Copies logcat output into a file on a background thread and offers static helpers that tag each
 * message with the calling file, method and line. getInstance(context) creates the shared
 * LogUtils, chooses the log directory and records the process id. start() then launches a
 * LogDumper thread that appends matching logcat lines to a file until stop() clears its flag. Each
 * helper and printStackTrace first checks isDebuggable, which returns false, so they return
 * without logging.
 */
package tw.com.renritia.sdk.algo.utils

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

class LogUtils private constructor() {
    private var mPId = 0
    private var mLogDumper: LogDumper? = null

    /**
     * Private constructor
     */
    private constructor(context: Context) : this() {
        // init runs first so that the directory exists and PATH_LOGCAT is set before start() hands
        // them to a LogDumper; the pid later becomes the grep pattern.
        init(context)
        // Get process id
        mPId = android.os.Process.myPid()
    }

    /**
     * Init
     */
    fun init(context: Context) {
        // Uses the external storage root when it is mounted, otherwise the app's files directory,
        // with a LIDLOG subdirectory in both cases. PATH_LOGCAT lives in the companion, so the
        // last init call decides where later dumpers write.
        PATH_LOGCAT = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) Environment.getExternalStorageDirectory().absolutePath + File.separator + "LIDLOG" else context.filesDir.absolutePath + File.separator + "LIDLOG"
        val file = File(PATH_LOGCAT)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Start save log
     */
    fun start() {
        if (mLogDumper == null) {
            mLogDumper = LogDumper(mPId.toString(), PATH_LOGCAT)
        }
        // Thread.start may run only once per thread, so the dumper is started only while it is
        // still NEW. After stop() the field is null, so the next start builds a fresh thread.
        if (mLogDumper!!.state == Thread.State.NEW) {
            mLogDumper!!.start()
        }
    }

    /**
     * Stop save log
     */
    fun stop() {
        if (mLogDumper != null) {
            // This only clears the flag. The thread ends after its next readLine returns, and its
            // finally block then kills logcat and closes the file.
            mLogDumper!!.stopLogs()
            mLogDumper = null
        }
    }

    private inner class LogDumper(pid: String, dir: String?) : Thread() {
        var cmds: String
        private var logcatProc: Process? = null
        private var mReader: BufferedReader? = null
        private var mRunning = true
        private var out: FileOutputStream? = null
        override fun run() {
            try {
                logcatProc = Runtime.getRuntime().exec(arrayOf("sh", "-c", cmds))
                val proc = logcatProc ?: return
                mReader = BufferedReader(InputStreamReader(proc.inputStream), 1024)
                var line: String? = null
                // readLine returns null once logcat's output ends, which also ends the loop.
                while (mRunning && mReader!!.readLine().also { line = it } != null) {
                    // The flag may be cleared while readLine is blocked, so a line read after
                    // stop() is dropped and not written.
                    if (!mRunning) {
                        break
                    }
                    if (line!!.isEmpty()) {
                        continue
                    }
                    if (out != null) {
                        // readLine strips the line terminator, so a newline is written back.
                        out!!.write((line!! + "\n").toByteArray())
                    }
                }
            } catch (e: IOException) {
                printStackTrace(e)
            } finally {
                // Runs on a normal exit and after an IOException, so logcat is destroyed and the
                // reader and file are closed in both cases.
                if (logcatProc != null) {
                    logcatProc!!.destroy()
                }
                logcatProc = null
                if (mReader != null) {
                    mReader!!.close()
                }
                mReader = null
                if (out != null) {
                    out!!.close()
                }
                out = null
            }
        }

        fun stopLogs() {
            mRunning = false
        }

        /**
         * Constructor
         */
        init {
            try {
                // The file opens in append mode, so later dumpers that get the same
                // DateUtil.getToday() value add to the same file and don't replace it. If opening
                // fails, out stays null and lines are read but discarded.
                out = FileOutputStream(File(dir, "Setp-" + DateUtil.getToday() + ".log"), true)
            } catch (e: FileNotFoundException) {
                printStackTrace(e)
            }
            // Goes through sh -c so the pipe works; grep keeps lines containing the pid or DEBUG.
            // For pid 1234 this runs logcat | grep "1234\|DEBUG".
            cmds = "logcat | grep \"" + pid + "\\|DEBUG\""
        }
    }

    companion object {
        @JvmStatic
        val isDebuggable: Boolean
            get() = false
        private var INSTANCE: LogUtils? = null
        private const val TAG = "WH_SDK "
        private var CLASS_NAME: String? = null
        private var METHOD_NAME: String? = null
        private var LINE_NUMBER = 0
        private var PATH_LOGCAT: String? = null

        /**
         * Builds LogUtils without a context, so init never runs and mPId stays 0. Whichever of
         * this getter and getInstance(context) runs first fixes the shared INSTANCE for both.
         */
        val instance: LogUtils?
            get() {
                if (INSTANCE == null) {
                    INSTANCE = LogUtils()
                }
                return INSTANCE
            }

        fun getInstance(context: Context): LogUtils? {
            if (INSTANCE == null) {
                INSTANCE = LogUtils(context)
            }
            return INSTANCE
        }

        /**
         * Print stack trace
         *
         * @param obj Exception
         */
        fun printStackTrace(obj: Exception?) {
            if (!isDebuggable) return
            obj?.printStackTrace()
        }

        /**
         * Log output
         *
         * @param message String
         */
        fun output(message: String) {
            if (!isDebuggable) return
            // Element 0 of this stack is the helper itself, so getMethodNames reads element 1, the
            // frame that called it.
            getMethodNames(Throwable().stackTrace)
            Log.i(CLASS_NAME, createLog(message))
        }

        /**
         * Log info
         *
         * @param message String
         */
        @JvmStatic
        fun i(message: String) {
            if (!isDebuggable) return
            getMethodNames(Throwable().stackTrace)
            Log.i(CLASS_NAME, createLog(message))
        }

        /**
         * Log info
         *
         * @param message String
         */
        fun info(message: String) {
            if (!isDebuggable) return
            getMethodNames(Throwable().stackTrace)
            Log.d(CLASS_NAME, createLog(message))
        }

        /**
         * Log error
         *
         * @param message String
         */
        @JvmStatic
        fun e(message: String) {
            if (!isDebuggable) return
            getMethodNames(Throwable().stackTrace)
            Log.e(CLASS_NAME, createLog(message))
        }

        /**
         * Log error
         *
         * @param message String
         */
        fun error(message: String) {
            if (!isDebuggable) return
            getMethodNames(Throwable().stackTrace)
            Log.e(CLASS_NAME, createLog(message))
        }

        /**
         * Log debug
         *
         * @param message String
         */
        @JvmStatic
        fun d(message: String) {
            if (!isDebuggable) return
            getMethodNames(Throwable().stackTrace)
            Log.d(CLASS_NAME, createLog(message))
        }

        /**
         * Log verbose
         *
         * @param message String
         */
        @JvmStatic
        fun v(message: String) {
            if (!isDebuggable) return
            getMethodNames(Throwable().stackTrace)
            Log.v(CLASS_NAME, createLog(message))
        }

        /**
         * Log w
         *
         * @param message String
         */
        fun w(message: String) {
            if (!isDebuggable) return
            getMethodNames(Throwable().stackTrace)
            Log.w(CLASS_NAME, createLog(message))
        }

        /**
         * Log wtf
         *
         * @param message String
         */
        fun wtf(message: String) {
            if (!isDebuggable) return
            getMethodNames(Throwable().stackTrace)
            Log.wtf(CLASS_NAME, createLog(message))
        }

        /**
         * Element 0 is this getter and element 1 is its caller, so element 2 is the method that
         * called that code.
         */
        val methodName: String
            get() = Throwable().stackTrace[2].methodName

        private fun getMethodNames(sElements: Array<StackTraceElement>) {
            CLASS_NAME = sElements[1].fileName
            METHOD_NAME = sElements[1].methodName
            LINE_NUMBER = sElements[1].lineNumber
        }

        private fun createLog(log2: String): String {
            return TAG + METHOD_NAME + "" + "(:" + LINE_NUMBER + ")" + log2
        }
    }
}
