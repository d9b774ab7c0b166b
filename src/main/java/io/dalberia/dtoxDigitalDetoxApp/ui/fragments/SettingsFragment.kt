/*
 * Lets the user turn device-admin protection against uninstall on and off, keeping
 * DToxSharedPrefs.BIND_ADMIN in step with the switch. Switching on while the receiver is not an
 * active admin opens the system activation screen with request code 9999. O then sets the flag and
 * the switch on success, or unchecks the switch otherwise. Switching off while the receiver is
 * active clears the flag and removes the admin. binding is only assigned in n0.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.fragments

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.switchmaterial.SwitchMaterial

import g0.l.b.w

import h0.h.a.e

import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.service.MyDeviceAdminReceiver

import dtox.app.core.databinding.FragmentSettingsBinding
import dtox.app.core.util.AnalyticsLogger

class SettingsFragment : w() {

    lateinit var navController: NavController
    lateinit var binding: FragmentSettingsBinding

    /**
     * Acts only on request code 9999, the code the switch listener passes to
     * startActivityForResult; any other result gets just the super call.
     */
    override fun O(requestCode: Int, resultCode: Int, data: Intent?) {
        super.O(requestCode, resultCode, data)
        // 9999 is the device admin activation request
        if (resultCode == Activity.RESULT_OK && requestCode == 9999) {
            binding.switchPreventUninstall.isChecked = true
            // The stored flag turns true only here, once activation comes back OK, and not when
            // the user flips the switch on.
            DToxSharedPrefs.BIND_ADMIN = true
            e.H(n()?:e.Q(), H(R.string.toast_prevent_uninstall), Toast.LENGTH_SHORT).show()
        } else if (requestCode == 9999) {
            // Declined: the switch goes back off, as the stored flag is.
            binding.switchPreventUninstall.isChecked = false
        }
    }

    init {
        Y = R.layout.fragment_settings
    }

    override fun Y() {
        super.Y()
    }

    override fun n0(view: View, savedInstanceState: Bundle?) {
        super.n0(view, savedInstanceState)
        // Binds by hand: a missing switch throws a NullPointerException naming its resource, and
        // the root must be a LinearLayout or the cast fails.
        val switchPreventUninstall = view.findViewById<SwitchMaterial>(R.id.switch_prevent_uninstall)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.switch_prevent_uninstall))
        binding = FragmentSettingsBinding(view as LinearLayout, switchPreventUninstall)
        navController=NavHostFragment.K0( this)
        AnalyticsLogger.logEvent("SettingsFragment","SettingsFragment_fragment_open")
        val adminName = ComponentName(w0(), MyDeviceAdminReceiver::class.java)

        binding.switchPreventUninstall.apply {
            // The starting state comes from the stored flag rather than from a live
            // DevicePolicyManager query.
            isChecked = DToxSharedPrefs.BIND_ADMIN
            setOnCheckedChangeListener { buttonView, isChecked ->
                val deviceManager = w0().getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                // Cases: on while inactive starts activation; on while already active, and off
                // while inactive, change nothing, the flag included.
                if (isChecked && !deviceManager.isAdminActive(adminName)) {
                    startActivityForResult(Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
                            putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminName)
                            putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Prevent Uninstall of D'Tox to Keep your digital wellbeing intact")
                        }, 9999)
                } else if (!isChecked && deviceManager.isAdminActive(adminName)) {
                    // Turning off clears the flag at once, unlike turning on, which waits for the
                    // result in O.
                    DToxSharedPrefs.BIND_ADMIN = false
                    deviceManager.removeActiveAdmin(adminName)
                }
            }
        }

        // The enabled callback takes over back presses and goes to the side menu through
        // action_settingsFragment_to_side_menu_fragment.
        k()?.k?.a(w0(), object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController.f(R.id.action_settingsFragment_to_side_menu_fragment, null, null)
            }
        })

        val deviceManager = n()?.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        ComponentName(w0(), MyDeviceAdminReceiver::class.java)
    }

}
