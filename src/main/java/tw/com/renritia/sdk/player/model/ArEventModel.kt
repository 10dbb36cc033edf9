/*
 * Turns one AR event description into live behaviour on a scene node. registeredBy maps the event
 * id to an ArEventEnum, hands the node its actions, then wires one trigger. Touch and look-at
 * triggers set node callbacks, and distance triggers chain onto the node's distance listener.
 * Repeat, cron and period triggers start coroutines; the cron and period jobs are passed to
 * ArEventManager under the kind's name. Trigger state such as the last seen distance lives on the
 * instance, while a shared weak map records which distance kinds each node already listens for.
 */
package tw.com.renritia.sdk.player.model

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.arObject.ArEvent
import tw.com.renritia.sdk.player.nodes.ArBaseNode
import tw.com.renritia.sdk.player.nodes.ArModelNode

/**
 * Thresholds are read from the event's values on every check, so they are not cached here.
 */
class ArEventModel(private val event: ArEvent, private val arEventManager: ArEventManager) {
    /**
     * Set once the location actions fire inside activateDistance and cleared only when the
     * distance grows past it, so a node that stays close fires once per approach.
     */
    var locationTriggered = false
    /**
     * Distance from the previous callback, used by the proximity triggers to detect a crossing; it
     * is null until the first callback, so that first callback never fires.
     */
    private var lastDistance: Float? = null
    /**
     * Cron check period in milliseconds, one minute.
     */
    private val judgeInterval: Long = 60000
    /**
     * Period poll in milliseconds, so the start and end of a period are noticed up to about a
     * second late.
     */
    private val periodInterval: Long = 1000
    /**
     * Parses period bounds; the Z pattern takes a numeric zone offset such as +0800.
     */
    private val isoDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

    /**
     * Falls back to 1 when the event has no values or no activateDistance.
     */
    private fun distanceToFire(): Float {
        return event.values?.activateDistance ?: 1f
    }

    private fun distanceToProximity(): Float {
        return event.values?.proximityDistance ?: 1f
    }

    /**
     * Taken as seconds, since the look-at check multiplies it by 1000; defaults to 2.
     */
    private fun durationToFire(): Float {
        return event.values?.lookAtTime ?: 2f
    }

    /**
     * Builds a fresh list on every call, empty when the event has no actions.
     */
    fun actions(): List<ArActionModel> {
        val actions = arrayListOf<ArActionModel>()
        this.event.actions?.forEach {
            actions.add(ArActionModel(it))
        }
        return actions
    }

    /**
     * Does nothing when the id is missing or unknown to ArEventEnum.fromInt. Actions are given to
     * the node first, so each trigger below only names the kind to run.
     */
    fun registeredBy(node: ArBaseNode) {
        val arEventId = this.event.id ?: return
        val arEventEnum = ArEventEnum.fromInt(arEventId) ?: return
        node.readActions(arEventEnum, actions())
        if (arEventEnum == ArEventEnum.TOUCH) {
            // Replaces any earlier click listener; each click logs the object id, passes it to the
            // click callback, then runs the touch actions on the main thread.
            node.onClickListener = {
                SceneFormContext.sharedInstance.logsAPI(node.arObject.id)
                SceneFormContext.sharedInstance.gaBtnClickListener?.invoke(node.arObject.id.toString())
                CoroutineScope(Dispatchers.Main).launch {
                    node.runActions(ArEventEnum.TOUCH)
                }
            }
        } else {
            // A node runs all its actions of one kind as one group, so only its first distance
            // event of each kind adds a listener; the listeners of other kinds are chained.
            if (arEventEnum in distanceEvents && !distanceKinds.getOrPut(node) { mutableSetOf() }.add(arEventEnum)) return
            when (arEventEnum) {
                ArEventEnum.LOCATION -> {
                    val previousListener = node.onDistanceListener
                    // Wraps the listener found so far, so the node's other distance kinds still
                    // get every distance first.
                    node.onDistanceListener = { source, distance ->
                        previousListener?.invoke(source, distance)
                        if (distanceToFire() > distance && !locationTriggered) {
                            CoroutineScope(Dispatchers.Main).launch {
                                node.runActions(ArEventEnum.LOCATION)
                            }
                            locationTriggered = true
                        } else if (distanceToFire() < distance) {
                            locationTriggered = false
                        }
                    }
                }

                ArEventEnum.LOOK_AT -> {
                    // Replaces any earlier screen listener. timeCount is treated as milliseconds:
                    // with lookAtTime 2, counts of 2000, 4000 and so on trigger, and only exact
                    // multiples do.
                    node.onScreenListener = { _, timeCount ->
                        if (timeCount % (durationToFire() * 1000).toLong() == 0L) {
                            CoroutineScope(Dispatchers.Main).launch {
                                node.runActions(ArEventEnum.LOOK_AT)
                            }
                        }
                    }
                }

                ArEventEnum.REPEAT_FOREVER -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        // Started once at registration; unlike the cron and period jobs, this job
                        // is not passed to the manager.
                        node.runActions(ArEventEnum.REPEAT_FOREVER, true)
                    }
                }

                ArEventEnum.CRON_TRIGGER -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Blocks overlapping runs: set when a run starts and cleared by the
                        // completion callback of runActions.
                        var running = false
                        while (isActive) {
                            // The wait comes before the first check, so a moment that is due at
                            // registration is seen up to a minute later.
                            delay(judgeInterval)
                            if (!running) {
                                if (this@ArEventModel.event.values?.judgeMomentsIsTriggered() == true) {
                                    running = true
                                    node.runActions(ArEventEnum.CRON_TRIGGER) {
                                        running = false
                                    }
                                }
                            }
                        }
                    }.also { job ->
                        this.arEventManager.addJob(ArEventEnum.CRON_TRIGGER.name, job)
                    }
                }

                ArEventEnum.PERIOD_TRIGGER -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Guards running, which both this loop and the completion callback change.
                        val mutex = Mutex()
                        var running = false
                        var runningActionEndTime: Date? = null
                        val result = mutableListOf<Pair<Date, Date>>()
                        // A missing periods value or one that is not a JSON array ends the
                        // coroutine at once.
                        val periodsStr = this@ArEventModel.event.values?.periods ?: return@launch
                        val jsonArray = runCatching { JSONArray(periodsStr) }.getOrNull() ?: return@launch
                        val now = Date()
                        // Each period is written as "start>end"; only periods not yet over are kept
                        for (i in 0 until jsonArray.length()) {
                            val iter = jsonArray[i].toString().split(">")
                            // Entries without exactly one '>' or with a bound that fails to parse
                            // are skipped, and a period whose end is already past is dropped
                            // because it can never start.
                            if (iter.size == 2) {
                                val startDate = runCatching { isoDateFormatter.parse(iter[0]) }.getOrNull() ?: continue
                                val endDate = runCatching { isoDateFormatter.parse(iter[1]) }.getOrNull() ?: continue
                                if (now < endDate) {
                                    result.add(Pair(startDate, endDate))
                                }
                            }
                        }
                        while (isActive) {
                            delay(periodInterval)
                            mutex.withLock {
                                // While idle, a period is live when now lies strictly between its
                                // bounds; the node is enabled on the main thread and that period's
                                // end is kept for the stop check below.
                                if (!running) {
                                    result.forEach { period ->
                                        val currentDate = Date()
                                        if (period.first < currentDate && currentDate < period.second) {
                                            running = true
                                            MainScope().launch {
                                                node.setEnabled(true)
                                            }
                                            runningActionEndTime = period.second
                                            // A run that ends on its own clears running and the
                                            // end time, freeing the loop for the next live period.
                                            node.runActions(ArEventEnum.PERIOD_TRIGGER) {
                                                runBlocking {
                                                    mutex.withLock {
                                                        running = false
                                                    }
                                                }
                                                runningActionEndTime = null
                                            }
                                        }
                                    }
                                } else {
                                    // While running, once the stored end time passes, the actions
                                    // are stopped, a model node is also paused, and the node is
                                    // disabled on the main thread, ending the run even if the
                                    // actions would go on.
                                    runningActionEndTime?.let {
                                        if (Date() > it) {
                                            node.stopAction()
                                            (node as? ArModelNode)?.playPause()
                                            running = false
                                            runningActionEndTime = null
                                            MainScope().launch {
                                                node.setEnabled(false)
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }.also { job ->
                        this.arEventManager.addJob(ArEventEnum.PERIOD_TRIGGER.name, job)
                    }
                }

                ArEventEnum.PROXIMITY_ENTER -> {
                    val previousListener = node.onDistanceListener
                    node.onDistanceListener = { source, distance ->
                        previousListener?.invoke(source, distance)
                        lastDistance?.let {
                            // Fires only on an inward crossing: with proximityDistance 1, going
                            // from 1.5 to 0.8 runs the actions, while 0.8 to 0.6 does not; landing
                            // on exactly 1 counts as inside.
                            if (distanceToProximity() >= distance) {
                                if (it > distanceToProximity()) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        node.runActions(ArEventEnum.PROXIMITY_ENTER)
                                    }
                                }
                            }
                        }
                        lastDistance = distance
                    }
                }

                ArEventEnum.PROXIMITY_LEAVE -> {
                    val previousListener = node.onDistanceListener
                    node.onDistanceListener = { source, distance ->
                        previousListener?.invoke(source, distance)
                        lastDistance?.let {
                            // Fires only on an outward crossing: with proximityDistance 1, 0.8 to
                            // 1.5 runs the actions and 1.5 to 2 does not; a previous distance of
                            // exactly 1 counts as inside.
                            if (distance > distanceToProximity()) {
                                if (it <= distanceToProximity()) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        node.runActions(ArEventEnum.PROXIMITY_LEAVE)
                                    }
                                }
                            }
                        }
                        lastDistance = distance
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Kinds that attach to onDistanceListener and so pass through the once-per-node guard.
         */
        private val distanceEvents = setOf(ArEventEnum.LOCATION, ArEventEnum.PROXIMITY_ENTER, ArEventEnum.PROXIMITY_LEAVE)
        /**
         * Shared by all instances; keys are held weakly, so a node's entry can go once nothing
         * else refers to that node, and access is synchronized for registrations from different
         * threads.
         */
        private val distanceKinds = Collections.synchronizedMap(WeakHashMap<ArBaseNode, MutableSet<ArEventEnum>>())
    }
}
