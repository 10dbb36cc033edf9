/*
 * Organises actions into a tree in which each group holds its own actions and child groups, and
 * child groups are found or created by id. run launches a coroutine on the default dispatcher that
 * starts every action of this group at once, each in its own coroutine, then waits for all of
 * them. execute walks only this group's actions, so child groups are not started by run.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActionGroup (val id: Int = defaultGroupId) : Comparable<ActionGroup> {
    var job: Job? = null
    var actions = arrayListOf<BaseAction>()
    var groups = arrayListOf<ActionGroup>()

    fun add(action: BaseAction) {
        this.actions.add(action)
    }

    fun addGroup(group: ActionGroup) {
        this.groups.add(group)
    }

    override fun compareTo(other: ActionGroup): Int {
        // Orders groups by ascending id, so the root group with id -1 sorts before any group with
        // a non-negative id.
        return if (this.id > other.id) 1 else if (this.id < other.id) -1 else 0
    }

    /**
     * A null id maps to the default id 9999, so calling group(null) twice returns the same group.
     * An id not found creates and stores a new child, for example group(3) on an empty list.
     */
    fun group(integer: Int?) : ActionGroup {

        var group: ActionGroup? = null
        if (integer == null) {
            group = this.groups.firstOrNull { it.id == defaultGroupId }
        } else {
            group = this.groups.firstOrNull { it.id == integer }
        }

        if (group != null) {
            return group
        } else {
            val newGroup = if (integer == null) ActionGroup() else ActionGroup(integer)

            this.groups.add(newGroup)
            return newGroup
        }
    }

    fun run() {
        // The job is kept so the whole group can later be cancelled or joined.
        this.job = CoroutineScope(Dispatchers.Default).launch {
            this@ActionGroup.execute()
        }
    }


    private suspend fun execute(): Unit {
        val actionJobs = ArrayList<Job>(this.actions.size)

        // Every action is launched before any join, so actions run concurrently and the group ends
        // when the slowest one completes.
        actions.forEach { action ->
            val job = CoroutineScope(Dispatchers.Default).launch {
                action.execute()
                action.waitForCompletion()
            }
            actionJobs.add(job)
        }

        // Wait for all actions to complete
        actionJobs.forEach { job ->
            job.join()
        }
    }

    companion object {
        private const val defaultGroupId: Int = 9999
        fun rootGroup(): ActionGroup {
            return ActionGroup(-1)
        }
    }
}
