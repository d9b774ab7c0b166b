/*
 * Forwards every interface call to a Retrofit service built for the current server address. The
 * service is cached together with the address it was built for. When a call finds the property
 * changed, a new service is built and replaces the cached pair. All built services share one
 * OkHttpClient, so its connection pool outlives address changes.
 */
package api

import io.dalberia.dtoxDigitalDetoxApp.data.models.SetUserInformationDetoxParam
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetPomodoroSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryApiParam
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's one client of the server. Its address is the system property "dtox.server.url"
 * (this machine by default), read at each call, so a changed setting takes effect at once.
 */
object ApiWithParamsCalls : IApiWithParamsCalls {
    const val SERVER_URL_PROPERTY = "dtox.server.url"
    private val client = OkHttpClient()
    /**
     * Null until the first call; afterwards holds the last address and the service built for it.
     */
    private var service: Pair<String, IApiWithParamsCalls>? = null

    /** The server's address, from the setting. */
    val serverUrl: String get() = System.getProperty(SERVER_URL_PROPERTY, "http://localhost:8080/")

    /**
     * Retrofit's baseUrl rejects an address that does not end in "/", so the property must keep
     * the trailing slash, as the default does.
     */
    private fun service(): IApiWithParamsCalls {
        val url = serverUrl
        service?.takeIf { it.first == url }?.let { return it.second }
        val created = Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(IApiWithParamsCalls::class.java)
        service = url to created
        return created
    }

    override suspend fun setDetoxSession(param: SetDetoxSessionApiParamModel) = service().setDetoxSession(param)

    override suspend fun setPomodoroSession(param: SetPomodoroSessionApiParamModel) = service().setPomodoroSession(param)

    override suspend fun setUserInformation(param: SetUserInformationDetoxParam) = service().setUserInformation(param)

    override suspend fun fetchHistory(param: DtoxHistoryApiParam) = service().fetchHistory(param)
}
