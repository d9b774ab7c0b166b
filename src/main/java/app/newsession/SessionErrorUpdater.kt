/*
 * Reducer that logs the async start-session result and copies it into startSessionErrorMessage,
 * leaving the rest of the state unchanged.
 */
package app.newsession

import com.airbnb.mvrx.Async
import logging.AppLogger

object SessionErrorUpdater : (NewSessionPageState, Async<String>) -> NewSessionPageState {
  override fun invoke(state: NewSessionPageState, async: Async<String>): NewSessionPageState {
    AppLogger.log("==>Session Errot $async")
    return state.copy(startSessionErrorMessage = async)
  }
}
