/*
 * Runs submitted tasks on one fixed pool, created lazily on first use and shared through
 * getInstance.
 */
package tw.com.renritia.sdk.algo.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shared pool for the SDK's background work (uploads, file writes, connects).
 */
class ThreadPoolManager private constructor() {

    /**
     * The pool has one thread per core but at least 2 (1 core gives 2 threads, 8 cores give 8).
     * Daemon threads do not keep the process alive.
     */
    private val executor: ExecutorService =
        Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())) { runnable ->
            Thread(runnable, "sdk-pool").apply { isDaemon = true }
        }

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    companion object {
        private val pool by lazy { ThreadPoolManager() }

        @JvmStatic
        fun getInstance(): ThreadPoolManager? = pool
    }
}
