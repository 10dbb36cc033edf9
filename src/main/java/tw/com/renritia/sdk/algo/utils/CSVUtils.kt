/*
 * Persists lists as JSON text, one JSON array per line, and reads them back with Gson.
 * writeListToFile appends a whole list as a single line. readListFromFile parses every line and
 * concatenates the results, so several writes to the same file read back as one combined list.
 */
package tw.com.renritia.sdk.algo.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

object CSVUtils {

    /**
     * 替换掉字符串里的换行符
     * @param srcString:原始字符串
     */
    fun replaceBlank(srcString: String?): String {

        // A null input yields an empty string. Only \n is removed, so a \r from Windows line
        // endings stays.
        var str = ""
        srcString?.let {
            val p: Pattern = Pattern.compile("\n")
            val m: Matcher = p.matcher(it)
            str = m.replaceAll("")
        }
        return str
    }

    /**
     * 写List数据到csv文件
     * @param file：要写入的文件
     * @param t：要写到csv文件的list数据
     */
    fun <T> writeListToFile(file: File, t: List<T>?): Boolean {
        //防止写文件时间过长有新的文件进来，使用线程安全的转换方法
        val tList = CopyOnWriteArrayList(t)
        try {
            if (file.exists() || file.createNewFile()) {
                // FileWriter opens in append mode, so earlier lines are kept. The newLine after
                // the array ends the record, so the next append starts on a fresh line.
                val bufferedWriter = BufferedWriter(FileWriter(file, true))
                val gson = GsonBuilder().create()
                bufferedWriter.write(gson.toJson(tList))
                bufferedWriter.flush()
                bufferedWriter.newLine()
                bufferedWriter.close()
            } else {
                LogUtils.e("file:${file.path} create failed..")
                return false
            }
            return true
        } catch (e: IOException) {
            LogUtils.printStackTrace(e)
        }
        return false
    }

    /**
     * 读取csv文件里的数据
     * @param file：要读取的文件
     */
    @JvmStatic
    inline fun <reified T> readListFromFile(file: File): List<T>? {
        val t: MutableList<T> = ArrayList()
        // A missing file returns null, while an existing file with no lines returns an empty list.
        if (!file.exists()) {
            LogUtils.e("readCsv path:${file.name} not exists...")
            return null
        }

        try {
            val bufferReader = BufferedReader(FileReader(file))

            val gson = GsonBuilder().create()

            bufferReader.use { reader -> reader.lineSequence().forEach {
                //防止该行数据不为字符串,无法转换成JsonArray
                val jsonArr =
                    gson.fromJson(it, JsonArray::class.java)
                // T is reified, so Gson builds real T instances.
                val typeToken = object : TypeToken<List<T>>() {}.type
                val list: List<T> = gson.fromJson(jsonArr.toString(), typeToken) as List<T>
                t.addAll(list)
            } }
        } catch (e: Exception) {
            // A read or parse failure stops at that line, and the items added from earlier lines
            // are still returned.
            LogUtils.e("Exception:${e.message}")
            LogUtils.printStackTrace(e)
        }
        return t
    }
}
