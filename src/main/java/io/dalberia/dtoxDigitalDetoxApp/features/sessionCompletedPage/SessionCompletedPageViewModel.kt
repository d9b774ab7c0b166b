/*
 * Backs the session-completed page. When it is created it loads the whitelisted apps into state,
 * and its two stop methods report a finished detox or pomodoro session to the server. Each stop
 * call builds its request from SessionHolder's active session, runs it on Dispatchers.IO and maps
 * the response to a localized message. Mavericks wraps that string in Async, so Loading, Success
 * or Fail reaches startSessionErrorMessage through the matching reducer.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.sessionCompletedPage

import api.ApiWithParamsCalls
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetPomodoroSessionApiParamModel
import kotlinx.coroutines.Dispatchers
import logging.AppLogger
import app.res2.StringIds
import app.session.SessionHolder
import app.sessioncompleted.LoadWhiteListedAppsCoroutine
import app.sessioncompleted.SessionCompletedPageState
import app.sessioncompleted.SetSelectedWhiteListAppsReducer

class SessionCompletedPageViewModel(
  initialState: SessionCompletedPageState,
  private val apiWithParamsCalls: ApiWithParamsCalls,
) : MavericksViewModel<SessionCompletedPageState>(initialState) {
  companion object : MavericksViewModelFactory<SessionCompletedPageViewModel, SessionCompletedPageState> {
    override fun create(
      viewModelContext: ViewModelContext,
      state: SessionCompletedPageState
    ): SessionCompletedPageViewModel {
      return SessionCompletedPageViewModel(
        state,
        ApiWithParamsCalls
      )
    }

    override fun initialState(viewModelContext: ViewModelContext): SessionCompletedPageState? {
      return null
    }

  }

  /**
   * Starts as soon as the view model exists; the list reaches state through
   * SetSelectedWhiteListAppsReducer.
   */
  init {
    suspend { LoadWhiteListedAppsCoroutine().loadWhiteListedApps() }.execute(
      Dispatchers.IO,
      reducer = SetSelectedWhiteListAppsReducer
    )
  }

  /**
   * Lets the page apply its own reducer, since setState is protected in MavericksViewModel.
   */
  fun dispatch(reducer: SessionCompletedPageState.() -> SessionCompletedPageState) = setState(reducer)

  /**
   * Marks the detox session complete. When there is no session data, duration falls back to 0 and
   * the id and name fields fall back to empty strings. Only a 200 response with non-null data
   * yields the success text; any other code or a null body yields the error text. An exception
   * from the call becomes a Fail through execute.
   */
  fun stopSession() {
    suspend stop@{
      val requestParam = SetDetoxSessionApiParamModel(
        status = "complete",
        duration = SessionHolder.activeSessionData()?.duration ?: 0L,
        activityId = SessionHolder.activeSessionData()?.activityId ?: "",
        activityName = SessionHolder.activeSessionData()?.displayActivity ?: "",
        detoxId = SessionHolder.activeSessionData()?.sessionId ?: ""
      )
      val response = apiWithParamsCalls.setDetoxSession(requestParam)
      if (response.code() != 200) return@stop DToxApplication.AppContextProvider.getAppContext().getString(
        StringIds.something_went_wrong
      )
      val body = response.body()
      return@stop if (body?.data != null) {
        DToxApplication.AppContextProvider.getAppContext().getString(StringIds.success)
      } else DToxApplication.AppContextProvider.getAppContext().getString(StringIds.something_went_wrong)
    }.execute(
      Dispatchers.IO,
      reducer = SetStoppedSessionReducer
    )
  }

  /**
   * Stores the whole Async, so the page sees Loading while the request runs and then the final
   * message.
   */
  object SetStoppedSessionReducer :
    Function2<SessionCompletedPageState, Async<String>, SessionCompletedPageState> {
    override fun invoke(
      state: SessionCompletedPageState,
      result: Async<String>
    ): SessionCompletedPageState {
      return state.copy(
        startSessionErrorMessage = result
      )
    }
  }
  /**
   * The pomodoro counterpart of stopSession. Without session data both counts fall back to 1 and
   * duration to 0. The response is logged before its code is checked, and the result is handled as
   * in stopSession.
   */
  fun stopPomodoroSession() {
    suspend stop@{
      val requestParam = SetPomodoroSessionApiParamModel(
        status = "complete",
        type = "pomodoro",
        sessionCount = SessionHolder.activePomodoroSessionData()?.totalNoOfSessions ?: 1,
        completeCount = SessionHolder.activePomodoroSessionData()?.sessionsCompleted ?: 1,
        duration = SessionHolder.activePomodoroSessionData()?.duration ?: 0L,
        activityId = SessionHolder.activePomodoroSessionData()?.activityId ?: "",
        activityName = SessionHolder.activePomodoroSessionData()?.displayActivity ?: "",
        detoxId = SessionHolder.activePomodoroSessionData()?.sessionId ?: "",
      )
      val response = apiWithParamsCalls.setPomodoroSession(requestParam)
      AppLogger.d("==>Error $response")
      if (response.code() != 200) return@stop DToxApplication.AppContextProvider.getAppContext().getString(
        StringIds.something_went_wrong
      )
      val body = response.body()
      return@stop if (body?.data != null) {
        DToxApplication.AppContextProvider.getAppContext().getString(StringIds.success)
      } else DToxApplication.AppContextProvider.getAppContext().getString(StringIds.something_went_wrong)
    }.execute(
      Dispatchers.IO,
      reducer = SetCompletedSessionReducer
    )
  }

  /**
   * Writes the same startSessionErrorMessage field as SetStoppedSessionReducer, so both stop calls
   * report through one state value.
   */
  object SetCompletedSessionReducer :
    Function2<SessionCompletedPageState, Async<String>, SessionCompletedPageState> {
    override fun invoke(
      state: SessionCompletedPageState,
      result: Async<String>
    ): SessionCompletedPageState {
      return state.copy(
        startSessionErrorMessage = result
      )
    }
  }



}
