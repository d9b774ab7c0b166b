// Stand-in for the DTox server, which can't be had here: a small HTTP server on this machine that
// serves the four calls of api.IApiWithParamsCalls. It keeps in memory each started session under
// its uid with a new id, the status that the completion call sends, and the user information, and
// answers fetchHistory with that uid's sessions.
package api.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.dalberia.dtoxDigitalDetoxApp.data.models.GeneralResponseNew
import io.dalberia.dtoxDigitalDetoxApp.data.models.SetUserInformationDetoxParam
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.DetoxSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiResponseModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryItemData
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryResponse
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

class DtoxServer private constructor(private val http: HttpServer) {
    private val gson = Gson()
    private val sessions = mutableListOf<DtoxHistoryItemData>()
    private val users = mutableMapOf<String, SetUserInformationDetoxParam>()

    /** The server's clock, which stamps the sessions' times; a test may set another. */
    var clock: () -> Long = { System.currentTimeMillis() }

    /** The address to put in the setting api.ApiWithParamsCalls reads. */
    val url: String get() = "http://localhost:${http.address.port}/"

    init {
        post("setDetoxSession") { setSession(it, "Dtox") }
        post("setPomodoroSession") { setSession(it, "pomodoro") }
        post("setUserInformation") {
            val p = gson.fromJson(it, SetUserInformationDetoxParam::class.java)
            if (p.uid.isEmpty()) 400 to GeneralResponseNew(status = "fail", message = "uid missing")
            else synchronized(users) { users[p.uid] = p; 200 to GeneralResponseNew(status = "success") }
        }
        post("fetchHistory") {
            val uid = gson.fromJson(it, JsonObject::class.java)["uid"]?.asString
            200 to DtoxHistoryResponse(synchronized(sessions) { sessions.filter { s -> s.uid == uid } }, "success")
        }
    }

    /**
     * The parameters of both session calls are read under the names of the history's fields, and
     * detoxId names the session. "start" stores a new session under uid; any other status is the
     * completion of session detoxId.
     */
    private fun setSession(json: String, defaultType: String): Pair<Int, Any> {
        val sent = gson.fromJson(json, DtoxHistoryItemData::class.java)
        val detoxId = gson.fromJson(json, JsonObject::class.java)["detoxId"]?.asString
        val uid = sent.uid ?: ""
        val status = sent.status ?: ""
        if (uid.isEmpty() || status.isEmpty()) return 400 to SetDetoxSessionApiResponseModel("fail", "uid and status are needed")
        val now = clock()
        val stored = synchronized(sessions) {
            if (status == "start") {
                sent.copy(_id = UUID.randomUUID().toString(), type = sent.type.ifEmpty { defaultType }, startTime = now,
                    endTime = now + (sent.duration ?: 0), updateTime = now).also { sessions.add(it) }
            } else {
                val i = sessions.indexOfFirst { it._id == detoxId && it.uid == uid }
                if (i < 0) return 404 to SetDetoxSessionApiResponseModel("fail", "no session $detoxId")
                sessions[i].copy(status = status, updateTime = now, completeCount = sent.completeCount)
                    .also { sessions[i] = it }
            }
        }
        return 200 to SetDetoxSessionApiResponseModel("success", "", stored.run {
            DetoxSessionDataModel(_id!!, uid, type, (duration ?: 0).toLong(), (duration ?: 0).toLong(), status,
                startTime!!, endTime!!, updateTime!!, activityId ?: "", activityName ?: "")
        })
    }

    private fun post(call: String, answer: (String) -> Pair<Int, Any>) {
        http.createContext("/$call") { exchange: HttpExchange ->
            val (code, body) = if (exchange.requestMethod != "POST") 405 to GeneralResponseNew(status = "fail")
            else answer(exchange.requestBody.reader().readText())
            val bytes = gson.toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /** The user information last sent for uid, if any. */
    fun userInformation(uid: String): SetUserInformationDetoxParam? = synchronized(users) { users[uid] }

    fun stop() = http.stop(0)

    companion object {
        /** Starts the server on this machine's loopback address; port 0 takes a free port. */
        fun start(port: Int): DtoxServer =
            DtoxServer(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)).also { it.http.start() }
    }
}

/** Runs the server on the port given (8080 by default, the client's default address) until stopped. */
fun main(args: Array<String>) {
    val server = DtoxServer.start(args.firstOrNull()?.toInt() ?: 8080)
    println("DTox server stand-in at ${server.url}")
}
