/*
 * Screen for blocking by schedule: a master on/off switch plus a list of schedules. onViewCreated
 * binds the layout, registers the back handler and builds the adapter with five
 * ScheduleAdapterCallback instances indexed 0 to 4. It then attaches the switch listener, sets the
 * stored switch state, starts loading schedules through the view model and observes the resulting
 * LiveData. showTimePicker opens a time dialog. Its nested TimeSetListener turns the chosen hour
 * and minute into epoch millis for today and passes them to the caller's callback.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.fragments

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TimePicker
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.shared.core.ui.adapters.BlockByScheduleAdapter
import app.shared.core.ui.screens.BaseFragment
import app.shared.core.ui.screens.BlockByScheduleBackCallback
import app.shared.core.ui.screens.BlockByScheduleObserver
import app.shared.core.ui.screens.BlockByScheduleSwitchListener
import app.shared.core.util.AnalyticsLogger
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.databinding.FragmentBlockByScheduleBinding
import io.dalberia.dtoxDigitalDetoxApp.ui.viewmodels.BlockByScheduleViewModel
import java.util.Calendar
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import unnamed.ScheduleAdapterCallback

class BlockByScheduleFragment : BaseFragment(R.layout.fragment_block_by_schedule) {

    companion object {
        private const val INITIAL_INDEX = 0
    }


    /**
     * These lateinit fields are assigned only in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBlockByScheduleBinding
    private lateinit var navController: NavController
    private lateinit var blockByScheduleAdapter: BlockByScheduleAdapter
    private val viewModel by viewModels<BlockByScheduleViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentBlockByScheduleBinding.bind(view)

        // init nav controller
        navController = findNavController()

        AnalyticsLogger.logEvent("BlockByScheduleFragment", "BlockByScheduleFragment_fragment_open")

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BlockByScheduleBackCallback(this, true)
        )

        blockByScheduleAdapter =
            BlockByScheduleAdapter(
                ScheduleAdapterCallback(0, this),
                ScheduleAdapterCallback(1, this),
                ScheduleAdapterCallback(2, this),
                ScheduleAdapterCallback(3, this),
                ScheduleAdapterCallback(4, this)
            )

        // The layout manager must be set, or RecyclerView lays out no items.
        binding.rvBlockBySchedule.layoutManager = LinearLayoutManager(activity)
        binding.rvBlockBySchedule.adapter = blockByScheduleAdapter

        binding.switchBlockBbySchedule.setOnCheckedChangeListener(
            BlockByScheduleSwitchListener(this)
        )

        // The listener is attached first, so this assignment fires it whenever the stored value
        // differs from the layout's initial switch state.
        binding.switchBlockBbySchedule.isChecked = DToxSharedPrefs.BLOCK_BY_SCHEDULE
        // The load runs in the view model's scope, so it keeps going if the view is destroyed and
        // ends only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadBlockSchedules()
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed and delivers
        // the latest schedules again when the view is recreated.
        viewModel.schedules.observe(
            viewLifecycleOwner,
            BlockByScheduleObserver(this)
        )


    }


    /**
     * The picker opens on the current local hour and minute. Passing false shows the 12-hour clock
     * with AM/PM. If setTime is null, picking a time does nothing.
     */
    fun showTimePicker(title: String?, setTime: ((selectedTime: Long) -> Unit)?) {
        /* Calendar - instance for current date & time */
        var calendar = Calendar.getInstance()

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        /* Creating a time picker object */
        var timePickerDialog = TimePickerDialog(
            requireContext(),
            TimeSetListener(callback = setTime),
            hour,
            minute,
            false
        )
        timePickerDialog.setTitle(title)
        // The dialog creates its buttons during show(), so getButton returns null before this
        // call; that is why the buttons are coloured afterwards and null-checked.
        timePickerDialog.show()


        val positiveButton: Button? = timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.setTextColor(Color.WHITE)
        val negativeButton: Button? = timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton?.setTextColor(Color.WHITE)
    }


    /**
     * Implementation of the OnTimeSetListener for a TimePickerDialog.
     * @param callback Function that will be called with the picked time of today (in millis).
     */
    class TimeSetListener(
        private val callback: ((selectedTime: Long) -> Unit)?
    ) : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
            // The picked time is always placed on today's date in the default time zone. For
            // example, picking 2:30 PM gives today at 14:30, even when that moment has already
            // passed.
            val pickedTime = LocalDateTime(
                DateTime.now().year,
                DateTime.now().monthOfYear,
                DateTime.now().dayOfMonth,
                hour,
                minute
            ).toDateTime().millis

            // With a null callback the picked time is dropped.
            callback?.invoke(pickedTime)
        }
    }

}
