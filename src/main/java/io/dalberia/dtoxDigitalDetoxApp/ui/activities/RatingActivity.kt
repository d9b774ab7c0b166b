/*
 * Builds the rating screen: onCreate inflates the rating layout into a binding, shows binding.c
 * and attaches click listeners to its action view and button. getTodayDate formats the current day
 * as a string.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.activities

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import appbase.BaseActivity

import databinding.ActivityRatingBinding

import io.dalberia.dtoxDigitalDetoxApp.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RatingActivity : BaseActivity() {

    companion object {
        const val UNSET_VALUE: Int = 0
    }

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRatingBinding

    fun getTodayDate(): String {

        val calender = Calendar.getInstance()
        // Locale.ENGLISH keeps Latin digits whatever the device locale, so month 3 day 5 gives
        // year-03-05, zero-padded.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return sdf.format(calender.time).toString()

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewDataBinding.f(layoutInflater, R.layout.activity_rating, null, false, null) as ActivityRatingBinding
        setContentView(binding.c)

        binding.actionView.setOnClickListener {
        }

        binding.actionButton.setOnClickListener {

        }
    }
}
