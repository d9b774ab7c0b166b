/*
 * Drives the productivity page's countdown. It reads the running detox or pomodoro session from
 * SessionHolder and starts one CountDownTimer sized to the time left. The companion helpers turn a
 * remaining time into remaining time plus percent progress in ProductivityOnPageState. Loads of
 * whitelisted apps and of the selected activity run on Dispatchers.IO and reach state through
 * their reducers. Every load shares the one timer field, so a new timer first cancels the old one,
 * and onCleared cancels the last one.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.productivityOnPage

import android.os.CountDownTimer
import api.ApiWithParamsCalls
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import logging.AppLogger
import app.newsession.ActivityDropDownProvider
import app.productivity.DetoxCountDownTimer
import app.productivity.BreakTimeStateUpdate
import app.productivity.ClearTextState
import app.productivity.PomodoroCountDownTimer
import app.productivity.ProductivityOnPageState
import app.productivity.SelectWhiteListAppsUpdate
import app.productivity.SetDurationAndProgressState
import app.productivity.pomodoroSelectedActivityCoroutine
import app.productivity.selectedActivityCoroutine
import app.productivity.SetExecuteResultState
import app.productivity.SetSuccessResultState
import app.session.SessionHolder
import app.sessioncompleted.LoadWhiteListedAppsCoroutine
import org.joda.time.DateTime

class ProductivityOnViewModel(
  initialState: ProductivityOnPageState,
  private val apiWithParamsCalls: ApiWithParamsCalls,
  val newSessionPageRepository: ActivityDropDownProvider,
) : MavericksViewModel<ProductivityOnPageState>(initialState) {

  /**
   * The single timer this view model owns; each new start cancels the previous one, so at most one
   * runs at a time.
   */
  private var countDownTimer: CountDownTimer? = null

  companion object : MavericksViewModelFactory<ProductivityOnViewModel, ProductivityOnPageState> {
    /**
     * Fallback for both pomodoro counts when there is no session data, which gives "0 / 0 session
     * completed".
     */
    const val defaultCount = 0
    /**
     * Wires the view model to the shared ApiWithParamsCalls object and a fresh
     * ActivityDropDownProvider.
     */
    override fun create(
      viewModelContext: ViewModelContext,
      state: ProductivityOnPageState
    ): ProductivityOnViewModel {
      return ProductivityOnViewModel(
        state,
        ApiWithParamsCalls,
        ActivityDropDownProvider()
      )
    }

    /**
     * With totalDuration 60000 and remainingTime 15000, elapsed is 45000 and progress is 75. A
     * running timer with a null remainingTime leaves state untouched, a stopped timer resets both
     * values to zero, and exceptions are logged instead of thrown.
     */
    @JvmStatic
    fun updateDetoxProgress(
      viewModel: ProductivityOnViewModel,
      totalDuration: Long,
      isTimerRunning: Boolean,
      remainingTime: Long?,
    ) {
      try {
        if (isTimerRunning) {
          if (remainingTime == null) return
          val elapsedTime = totalDuration - remainingTime
          val progress =
            elapsedTime.toFloat() / totalDuration * 100
          viewModel.setState(SetDurationAndProgressState(remainingTime, progress))
        } else {
          viewModel.setState(SetDurationAndProgressState(0L, 0F))
        }
      } catch (e: Exception) {
        AppLogger.e(e)
      }
    }

    /**
     * With totalSessionDuration 300000 and timeLeft 180000, elapsed is 120000 and progress is 40;
     * the null and stopped cases behave as in updateDetoxProgress.
     */
    @JvmStatic
    fun updatePomodoroProgress(
      productivityOnViewModel: ProductivityOnViewModel,
      totalSessionDuration: Long,
      isPomodoroSessionRunning: Boolean,
      timeLeft: Long?
    ) {
      try {
        if (isPomodoroSessionRunning) {
          if (timeLeft == null) return
          val timeMillis = totalSessionDuration - timeLeft
          val progress = (timeMillis.toFloat() / totalSessionDuration.toFloat()) * 100F
          productivityOnViewModel.setState(SetDurationAndProgressState(timeLeft, progress))
        } else {
          productivityOnViewModel.setState(SetDurationAndProgressState(0L, 0F))

        }
      } catch (e: Exception) {
        AppLogger.e(e)
      }
    }

    override fun initialState(viewModelContext: ViewModelContext): ProductivityOnPageState? {
      return null
    }
  }


  /**
   * Stops the timer so its ticks do not outlive the view model.
   */
  override fun onCleared() {
    super.onCleared()
    if (countDownTimer != null) {
      countDownTimer!!.cancel()
      countDownTimer = null
    }
  }

  /** Loads the session's timer, activity and phase; the page calls it once when it opens. */
  fun updateBreakMode() = loadSessionState()

  /**
   * Waits one second and then rereads everything from SessionHolder; it is suspend, so it must be
   * called from a coroutine.
   */
  suspend fun loadNextPhase() {
    delay(1000L)
    loadSessionState()
  }

  /**
   * Chooses the detox path while a detox session runs and the pomodoro path otherwise. Each call
   * also reloads the whitelisted apps. A timer starts only when an end time is set and is not yet
   * past.
   */
  fun loadSessionState() {
    suspend { LoadWhiteListedAppsCoroutine().loadWhiteListedApps() }.execute(Dispatchers.IO, reducer = SelectWhiteListAppsUpdate)
    if (SessionHolder.isDetoxSessionRunning()) {
      setState(ClearTextState)
      val endTime = SessionHolder.activeSessionData()?.endTime ?: 0L
      if (endTime != 0L) {
        if (DateTime().millis <= endTime) {

          // Cancelling first keeps two timers from writing to the same state.
          if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
          }
          val sessionEndTime = SessionHolder.activeSessionData()?.endTime ?: DateTime().millis
          val sessionDuration = SessionHolder.activeSessionData()?.duration ?: 0L
          // Takes the full session length and the millis until the end; a session ending in 20
          // minutes starts at 1200000.
          countDownTimer = DetoxCountDownTimer(
            sessionDuration,
            sessionEndTime - DateTime().millis,
            this
          )
          countDownTimer?.start()
        }
      }
      // Loads the selected activity whether or not a timer was started.
      suspend { selectedActivityCoroutine(this) }.execute(
        Dispatchers.IO,
        reducer = SetSuccessResultState
      )
    } else {
      setState(BreakTimeStateUpdate)
      val model = SessionHolder.activePomodoroSessionData()
      val pomodoroEndTime = model?.endTime ?: 0L
      if (pomodoroEndTime != 0L) {
        if (DateTime().millis <= pomodoroEndTime) {

          if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
          }

          val totalTimeInMillis: Long =
            if (SessionHolder.isPomodoroWorkSession()) {
              1500000L // 25 minutes (work duration)
            } else {
              300000L // 5 minutes (break duration)
            }

          // Both branches give the time left in the current phase.
          val timeMillis = if (SessionHolder.isPomodoroWorkSession()) {
            totalTimeInMillis - SessionHolder.pomodoroElapsedMillis()
          } else {
            val pomodoroData = SessionHolder.activePomodoroSessionData()
            if (pomodoroData != null) {
              // position inside the current 30-minute cycle; the break starts after 25 minutes
              val totalTime = DateTime().millis - pomodoroData.startTime
              // For example, 27 minutes after the start timeCounter is 1620000, which is 120000
              // into the break, so 180000 ms remain.
              val timeCounter = totalTime % 1800000
              AppLogger.d("==> Session Time ${timeCounter - 1500000} , $timeCounter")
              (300000 - (timeCounter - 1500000))
            } else {
              0L
            }
          }
          countDownTimer =
            PomodoroCountDownTimer(
              timeMillis,
              totalTimeInMillis,
              this
            )
          countDownTimer!!.start()
        }
      }
      suspend { pomodoroSelectedActivityCoroutine(this) }.execute(
        Dispatchers.IO,
        reducer = SetExecuteResultState
      )

      // set total count
      SessionHolder.advancePomodoroSession()
      // The counts are read after advancePomodoroSession, so the text shows the advanced state.
      // For example, 2 of 4 gives "2 / 4 session completed".
      val completeSession = SessionHolder.activePomodoroSessionData()?.sessionsCompleted ?: defaultCount
      val totalSession = SessionHolder.activePomodoroSessionData()?.totalNoOfSessions ?: defaultCount
      val displaySession = "${completeSession} / $totalSession session completed"

      setState { copy(pomodoroSessionText = displaySession) }
    }
  }

}
