/*
 * Shows a floating sensor dashboard in an AR scene and keeps it refreshed by polling an HTTP
 * endpoint. Construction inflates one of two layouts, chosen by the object's direction, into a
 * ViewRenderable. Once that loads, the text views are bound and a repeating main-thread task
 * starts. Each tick builds the JSON POST once and sends it, parses the reply on OkHttp's worker
 * thread, then switches to the main thread to fill the views and pick a background. Calling
 * release stops the ticks.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.gson.Gson
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tw.com.renritia.sdk.player.LiGPlayer
import tw.com.renritia.sdk.player.R
import tw.com.renritia.sdk.player.model.ArObjectModel

/**
 * The lateinit views stay unset until the renderable finishes loading, so nothing may read them
 * before addNodeToScene runs.
 */
class ArDashboardNode(context: Context, arObject: ArObjectModel) : ArBaseNode(context, arObject) {
    lateinit var dashboardLayoutBg: ConstraintLayout
    lateinit var tvName: TextView
    lateinit var tvTemperature: TextView
    lateinit var tvHumidity: TextView
    lateinit var tvIllumination: TextView
    lateinit var tvCo2: TextView
    lateinit var tvEventData: TextView
    lateinit var tvEventData2: TextView
    lateinit var tvEventData3: TextView
    /**
     * Built on the first tick that yields a token and reused for every later poll.
     */
    private var req : Request? = null
    /**
     * Bound to the main looper, so the polling task runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var farmToken : String? = ""
    /**
     * A direction of 1 selects the left layout; any other value selects the right one.
     */
    private var dashboardLayout : Int = when (arObject.direction()) {
        1 -> {
            R.layout.ar_view_dashboard_left
        }
        else -> {
            R.layout.ar_view_dashboard_right
        }
    }


    /**
     * Loading is asynchronous, so the node has no renderable or views until thenAccept fires. On
     * failure only a toast is shown and polling never starts.
     */
    init {
        ViewRenderable.builder()
            .setView(context, dashboardLayout)
            .build()
            .thenAccept { renderable ->
                addNodeToScene(renderable)
            }
            .exceptionally {
                val toast = Toast.makeText(context, "Unable to load renderable", Toast.LENGTH_SHORT)
                toast.show()
                return@exceptionally null
            }
    }

    /**
     * Views are bound before startCounter because the response handler writes to these fields and
     * would throw if they were still unset.
     */
    private fun addNodeToScene(renderable: ViewRenderable){
        setRenderable(renderable)
        dashboardLayoutBg = renderable.view.findViewById<ConstraintLayout>(R.id.dashboard_layout)
        tvName = renderable.view.findViewById<TextView>(R.id.tv_name)
        tvTemperature = renderable.view.findViewById<TextView>(R.id.tv_temperature)
        tvHumidity = renderable.view.findViewById<TextView>(R.id.tv_humidity)
        tvIllumination = renderable.view.findViewById<TextView>(R.id.tv_illumination)
        tvCo2 = renderable.view.findViewById<TextView>(R.id.tv_co2)
        tvEventData = renderable.view.findViewById<TextView>(R.id.tv_eventdata)
        tvEventData2 = renderable.view.findViewById<TextView>(R.id.tv_eventdata2)
        tvEventData3 = renderable.view.findViewById<TextView>(R.id.tv_eventdata3)
        startCounter()
    }



    /**
     * enqueue runs the request off the main thread and calls back on a worker thread.
     */
    private fun callFarmAPI(request : Request) {
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("Dead $e")
                // Toasts need the main thread, so the message is launched on MainScope.
                MainScope().launch {
                    Toast.makeText(context, "農場api錯誤",
                        Toast.LENGTH_SHORT).show()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    try {
                    // The "d" field holds a JSON array encoded as a string, so it is parsed a
                    // second time. Only the first array element and its first sensordata entry are
                    // read.
                    val responseData = response.body?.string()
                    val jsonData = JSONObject(responseData).getString("d")
                    val jsonArray = JSONArray(jsonData)
                    val jsonObject = jsonArray.getJSONObject(0)

                    val displayName = jsonObject.getString("displayname")
                    val sensorData = jsonObject.getJSONArray("sensordata").getJSONObject(0)
                    // Readings are rounded to one decimal with a US locale so they can be compared
                    // as text below: 23.46 becomes "23.5" and -999 becomes "-999.0".
                    val temperature = "%.1f".format(Locale.US, sensorData.getDouble("temperature"))
                    val humidity = "%.1f".format(Locale.US, sensorData.getDouble("humidity"))
                    val co2 = "%.1f".format(Locale.US, sensorData.getDouble("co2"))
                    val luminance = "%.1f".format(Locale.US, sensorData.getDouble("luminance"))
                    val radiant = "%.1f".format(Locale.US, sensorData.getDouble("radiant"))
                    val par = "%.1f".format(Locale.US, sensorData.getDouble("par"))

                    // Collects every event name in order; a missing key throws JSONException,
                    // which is caught at the end.
                    val eventData = jsonObject.getJSONArray("eventdata")
                    val eventList = mutableListOf<String>()
                    for (i in 0 until eventData.length()) {
                        val eventType = eventData.getJSONObject(i)
                        eventList.add(eventType.getString("event"))
                    }

                    println("Event List: $eventList")
                    println("Display name: $displayName")
                    println("Temperature: $temperature")
                    println("Humidity: $humidity")
                    println("CO2: $co2")
                    println("Luminance: $luminance")
                    println("Radiant: $radiant")
                    println("PAR: $par")
                    // Parsing stays on the worker thread; only the view writes run on the main
                    // thread.
                    MainScope().launch {
                        // At most three events are shown, one per view. With five events the last
                        // two are dropped, and with one event the other two views keep their
                        // previous text.
                        val numEventsToDisplay = minOf(eventList.size, 3)
                        for (i in 0 until numEventsToDisplay) {
                            when (i) {
                                0 -> {tvEventData.text = eventList[i]}
                                1 -> {tvEventData2.text = eventList[i]}
                                2 -> {tvEventData3.text = eventList[i]}
                            }
                        }
                        tvName.text = displayName
                        // "-999.0" marks a reading that is not available
                        val temperatureToDisplay = if (temperature == "-999.0") "--" else temperature
                        tvTemperature.text = temperatureToDisplay
                        val humidityToDisplay = if (humidity == "-999.0") "--" else humidity
                        tvHumidity.text = humidityToDisplay
                        var illuminationToDisplay: String
                        val direction = arObject.direction()
                        var resourceID: Int
                        // Illumination is taken from the first available reading in the order par,
                        // radiant, luminance, and that choice also picks the background. Example:
                        // with par "-999.0" and radiant "12.0", the view shows 12.0 over the mol
                        // background. If none is available, "--" is shown over the par background.
                        if (par != "-999.0") {
                            illuminationToDisplay = par
                            tvIllumination.text = illuminationToDisplay
                            if (direction == 1) {
                                resourceID = R.drawable.norky_infoblock_left_par
                            } else {
                                resourceID = R.drawable.norky_infoblock_right_par
                            }
                        } else if (radiant != "-999.0") {
                            illuminationToDisplay = radiant
                            tvIllumination.text = illuminationToDisplay
                            if (direction == 1) {
                                resourceID = R.drawable.norky_infoblock_left_mol
                            } else {
                                resourceID = R.drawable.norky_infoblock_right_mol
                            }
                        } else if (luminance != "-999.0") {
                            illuminationToDisplay = luminance
                            tvIllumination.text = illuminationToDisplay
                            if (direction == 1) {
                                resourceID = R.drawable.norky_infoblock_left_lux
                            } else {
                                resourceID = R.drawable.norky_infoblock_right_lux
                            }
                        } else {
                            illuminationToDisplay = "--"
                            tvIllumination.text = illuminationToDisplay
                            if (direction == 1) {
                                resourceID = R.drawable.norky_infoblock_left_par
                            } else {
                                resourceID = R.drawable.norky_infoblock_right_par
                            }
                        }
                        // Applied once after the chain, so each branch only has to choose
                        // resourceID.
                        dashboardLayoutBg.setBackgroundResource(resourceID)
                        val co2ToDisplay = if (co2 == "-999.0") "--" else co2
                        tvCo2.text = co2ToDisplay
                    }
                    } catch (e: JSONException) {
                        // Only JSON errors are caught; when a reply can't be parsed, the views
                        // keep their last values.
                        println("Unable to parse farm data $e")
                    }
                } else {
                    // The toast includes the HTTP status code.
                    response.close()
                    MainScope().launch {
                        Toast.makeText(context, "農場api錯誤"+ response.code,
                            Toast.LENGTH_SHORT).show()
                    }
                    println("Request failed with code ${response.code} and message ${response.message}")
                }
            }
        })
    }


    /**
     * Posts the first tick at once; each tick then reposts itself, giving one repeating chain per
     * node.
     */
    private fun startCounter() {
        val task = object : Runnable {
            override fun run() {
                // The interval is in seconds, so 5 becomes 5000 ms. A null interval, resourceUrl
                // or farmlandId returns before postDelayed, which ends polling instead of
                // retrying.
                val interval = (arObject.interval() ?: return).toLong() * 1000L
                val resourceUrl = arObject.resourceUrl() ?: return
                val farmlandId = arObject.farmlandId() ?: return

                // While no request exists, each tick asks the scene for a token. If that yields
                // null, nothing is sent and the next tick tries again.
                if (req == null) {
                    // A null cred returns from run, which ends the chain like the checks above.
                    farmToken = LiGPlayer.context.ligScene?.tokenFromCred(arObject.cred() ?: return)
                    val token = farmToken
                    if (token != null) {
                        val params = mapOf("farmlandid" to farmlandId, "token" to token)
                        val jsonBody = Gson().toJson(params)
                        val requestBody = RequestBody.create(
                            "application/json; charset=utf-8".toMediaTypeOrNull(),
                            jsonBody
                        )

                        req = Request.Builder()
                            .url(resourceUrl)
                            .header("Accept", "application/json")
                            .header("Content-Type", "application/json")
                            .post(requestBody)
                            .build()
                    }
                }

                // Each tick resends the same cached request, so the first token is reused for
                // every later poll.
                req?.let { callFarmAPI(it) }

                // The tick is rescheduled even when no request was sent, so a missing token only
                // delays polling.
                handler.postDelayed(this, interval)
            }
        }
        handler.post(task)
    }


    /**
     * Passing null clears every pending message on this node's own handler, which removes the
     * queued tick.
     */
    private fun stopCounter() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Stops future ticks after the base release has run.
     */
    override fun release() {
        super.release()
        stopCounter()
    }

}
