/*
 * Tracks coroutine Jobs by id; addJob overwrites an entry without cancelling the old Job, and
 * cancelJob cancels and then removes the entry.
 */
package tw.com.renritia.sdk.player.model

import kotlinx.coroutines.Job

object ArEventManager {
    val jobs = mutableMapOf<String, Job>()
    fun addJob(id: String, job: Job) {
        jobs[id] = job
    }

    fun cancelJob(id: String) {
        jobs[id]?.cancel()
        jobs.remove(id)
    }
}
