/*
 * Retrofit turns each annotated method into a POST to its path, relative to the base address
 * ApiWithParamsCalls builds with, and its Gson converter serialises the parameter into the body.
 * Each call returns a Response, so an HTTP error status comes back as a value to inspect. Network
 * failures are thrown from the suspending call.
 */
package api

import io.dalberia.dtoxDigitalDetoxApp.data.models.GeneralResponseNew
import io.dalberia.dtoxDigitalDetoxApp.data.models.SetUserInformationDetoxParam
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiResponseModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetPomodoroSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryApiParam
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.DtoxHistoryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's calls that take parameters; each one posts its model as JSON. */
interface IApiWithParamsCalls {
    @POST("setDetoxSession")
    suspend fun setDetoxSession(@Body param: SetDetoxSessionApiParamModel): Response<SetDetoxSessionApiResponseModel>

    /**
     * Shares the detox call's response model.
     */
    @POST("setPomodoroSession")
    suspend fun setPomodoroSession(@Body param: SetPomodoroSessionApiParamModel): Response<SetDetoxSessionApiResponseModel>

    @POST("setUserInformation")
    suspend fun setUserInformation(@Body param: SetUserInformationDetoxParam): Response<GeneralResponseNew>

    @POST("fetchHistory")
    suspend fun fetchHistory(@Body param: DtoxHistoryApiParam): Response<DtoxHistoryResponse>
}
