/*
 * Keeps one shared instance holding a cache directory and an X.509 certificate parsed from the
 * asset "lig.pem". It also offers static helpers to size, deserialize, write, list, rename-strip,
 * read and delete files. initWithContext must be called before getInstance, which throws
 * otherwise, and read depends on it because it resolves paths against the instance's cache
 * directory. The other helpers work on caller-supplied paths and need no instance.
 */
package tw.com.renritia.sdk.algo.utils

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.io.ObjectInputStream
import java.security.cert.Certificate
import java.security.cert.CertificateFactory

class FileUtils private constructor() {

    var ligCertificate: Certificate? = null
    var externalCacheDir: File? = null

    fun init(context: Context) {
        // External cache is used when storage is mounted or built in, and the internal cache dir
        // otherwise.
        externalCacheDir =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                context.externalCacheDir
            } else {
                context.cacheDir
            }

        val certificateFactory = CertificateFactory.getInstance("X.509")
        val inputStream = context.assets?.open("lig.pem")
        inputStream.use {
            // generateCertificate parses the first certificate found in the stream, which use
            // closes afterwards.
            ligCertificate = certificateFactory.generateCertificate(it)
        }
    }

    companion object {
        const val FILE_EXTENSION_SEPARATOR = "."

        private var mInstance: FileUtils? = null

        @JvmStatic
        fun getInstance(): FileUtils {
            if (mInstance == null) {
                throw RuntimeException("FileUtils must init")
            }
            return mInstance!!
        }

        /**
         * Init must call when SDK starting use
         */
        fun initWithContext(context: Context) {
            // Calls after the first one are ignored, so the context and certificate from the first
            // call stay in place.
            if (mInstance == null) {
                mInstance = FileUtils()
                mInstance?.init(context)
            }
        }

        /**
         * Returns -1 for an empty path, a missing path, or a directory.
         */
        fun getFileSize(path: String?): Long {
            if (TextUtils.isEmpty(path)) {
                return -1
            }
            val file = File(path)
            return if (file.exists() && file.isFile()) {
                file.length()
            } else -1
        }

        /**
         * Read data or file
         * Inherit Serializable to implement your entity class
         */
        fun <T> read(path: String?): T? {
            // The path is relative to the cache dir chosen at init. Any failure, such as a missing
            // file or an undeserializable class, is logged and yields null. The cast is unchecked,
            // so a wrong T only fails where the caller uses the value.
            var data: T? = null
            try {
                val file = File(getInstance().externalCacheDir, path)
                val fis = FileInputStream(file)
                fis.use {
                    val ois = ObjectInputStream(fis)
                    ois.use {
                        @Suppress("UNCHECKED_CAST")
                        data = ois.readObject() as T? // maybe null
                    }
                }
            } catch (e: Exception) {
                LogUtils.i("read file exception:" + e.message)
            }
            return data
        }

        /**
         * Does nothing when bytes is null. Otherwise it truncates or creates the file, and IO
         * errors are logged rather than thrown.
         */
        fun writeFile(dirPath: String?, fileName: String?, bytes: ByteArray?) {
            if (bytes != null) {
                val file = File(dirPath, fileName)
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    LogUtils.printStackTrace(e)
                }
                try {
                    val outputStream = FileOutputStream(file, false)
                    outputStream.write(bytes, 0, bytes.size)
                    outputStream.flush()
                    outputStream.close()
                } catch (e: IOException) {
                    LogUtils.printStackTrace(e)
                }
            }
        }

        /** 取得目錄中檔案的 list  */
        fun getFileNameList(path: String?): List<String> {
            if (TextUtils.isEmpty(path)) {
                return emptyList()
            }
            // listFiles gives null for a non-directory or a failed listing, and that case maps to
            // an empty list. Only plain file names are kept, in the order the filesystem returns
            // them.
            val files = File(path).listFiles() ?: return emptyList()
            val list = mutableListOf<String>()
            for (file in files) {
                if (file.isFile) {
                    list.add(file.name)
                }
            }
            return list
        }

        /**
         * Examples: "a/b.txt" gives "b" and "b.txt" gives "b". "a.d/c" gives "c" because the dot
         * comes before the last separator, and "a/b" gives "b".
         */
        fun getFileNameWithoutExtension(filePath: String): String {
            if (TextUtils.isEmpty(filePath)) {
                return filePath
            }
            val extenPosi = filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR)
            val filePosi = filePath.lastIndexOf(File.separator)
            if (filePosi == -1) {
                return if (extenPosi == -1) filePath else filePath.substring(0, extenPosi)
            }
            if (extenPosi == -1) {
                return filePath.substring(filePosi + 1)
            }
            return if (filePosi < extenPosi) {
                filePath.substring(filePosi + 1, extenPosi)
            } else filePath.substring(filePosi + 1)
        }

        /** 依權狀清單中，以完整的檔名路徑，讀取 byte in byte array  */
        @Throws(IOException::class)
        fun readToByteArray(path: String?): ByteArray? {
            val file = File(path)
            if (!file.exists()) {
                return null
            }
            // The file length only sets the initial capacity, since the stream grows as needed.
            val bos = ByteArrayOutputStream(file.length().toInt())
            val bis: BufferedInputStream
            bis = try {
                BufferedInputStream(FileInputStream(file))
            } catch (e: IOException) {
                LogUtils.printStackTrace(e)
                throw e
            }

            var c: Int
            val buf = ByteArray(1024 * 1)
            // Copies in 1 KB chunks until read returns -1 at end of file.
            while (-1 != bis.read(buf, 0, buf.size).also { c = it }) {
                bos.write(buf, 0, c)
            }
            try {
                bis.close()
            } catch (e: IOException) {
                LogUtils.printStackTrace(e)
            }
            val result = bos.toByteArray()
            bos.close()
            return result
        }

        /**
         * A file path deletes that file. A directory path deletes only its direct file children
         * that match the filter, leaving subdirectories and the directory itself in place.
         */
        fun delete(path: String?, filter: FilenameFilter?) {
            if (TextUtils.isEmpty(path)) {
                return
            }
            val file = File(path)
            if (!file.exists()) {
                return
            }
            if (file.isFile) {
                file.delete()
            }
            if (!file.isDirectory) {
                return
            }
            val files: Array<File> = (if (filter != null) {
                file.listFiles(filter)
            } else {
                file.listFiles()
            }) ?: return
            for (i in files.indices) {
                if (files[i].isFile) {
                    files[i].delete()
                }
            }
        }

        fun deleteFile(path: String?): Boolean {
            return if (TextUtils.isEmpty(path)) {
                // An empty path counts as success.
                true
            } else deleteFile(File(path))
        }

        fun deleteFile(file: File?): Boolean {
            if (file == null) {
                LogUtils.i("file is null")
                return false
            }
            if (!file.exists()) {
                // file is not exists,return success
                return true
            }
            if (file.isFile) {
                // file is a file
                return file.delete()
            }
            if (!file.isDirectory) {
                // file is not a directory,return false
                return false
            }
            // A failed listing returns true without deleting the directory.
            val files = file.listFiles() ?: return true
            // file is a directory
            for (f in files) {
                if (f.isFile) {
                    // Results of each child deletion are ignored. Subdirectories are removed
                    // recursively through the String overload, and the final delete of this
                    // directory fails if any child remained.
                    f.delete()
                } else if (f.isDirectory) {
                    deleteFile(f.absolutePath)
                }
            }
            return file.delete()
        }
    }
}
