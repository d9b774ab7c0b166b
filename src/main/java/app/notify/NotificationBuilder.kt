package app.notify

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.core.graphics.drawable.IconCompat
import java.util.regex.Pattern

class NotificationBuilder(val helper: NotificationHelper) {
    val meta = n9.e_2(null)
    var channel: n9.b_2 = NotificationHelper.config.d
    val header: n9.d_2 = NotificationHelper.config.b.let { n9.d_2(it.a, it.b, it.c, it.d) }
    var content: n9.c_2 = n9.c_2.c_3(0)
    val progress = n9.f_2()
    var actions: ArrayList<i1.n_2?>? = null

    // replaces the alerting config with a copy for the given channel key, adjusted by init
    fun alerting(key: String, init: (n9.b_2) -> Unit) {
        val current = channel
        val updated = n9.b_2(current.a, key, current.c, current.d, current.e, current.f, current.g, current.h, current.i)
        init(updated)
        channel = updated
    }

    /**
     * Show the notification to the user.
     * @param id Identifier for the notification, can be used later to cancel
     */
    fun show(id: Int? = null){
        val alerting = channel
        val ng: n9.c_2 = content
        val ac = actions
        val me: n9.e_2 = meta
        val he = header
        val pr = progress
        val builder = i1.q_2(helper.context, alerting.b)

        val extender = o9.b_2()
        extender.a = true
        extender.a(builder)

        builder.x = he.b
        builder.D.icon = he.a
        builder.n = i1.q_2.d(he.c)
        builder.l = he.d
        builder.e(16, me.c)
        builder.g = me.a
        builder.D.deleteIntent = me.b
        builder.v = me.d
        builder.r = me.e
        builder.s = me.f
        builder.e(2, me.g)
        builder.B = me.h
        if (pr.c) {
            if (pr.a) {
                val value = pr.b
                builder.o = 100
                builder.p = value
                builder.q = false
            } else {
                builder.o = 0
                builder.p = 0
                builder.q = true
            }
        }
        val people = if (me.i.isEmpty()) null else me.i
        people?.forEach { if (it != null && it.isNotEmpty()) builder.E.add(it) }

        val standard = ng as n9.c_2.e_2
        builder.e = i1.q_2.d(standard.title)
        builder.f = i1.q_2.d(standard.a())
        builder.f((ng as n9.c_2.f_2).b())

        if (ac != null) ac.forEach { if (it != null) builder.b.add(it) }

        o9.a_2.a(alerting)
        builder.y = alerting.a
        val lightColor = alerting.f
        if (lightColor != 0) {
            val notification = builder.D
            notification.ledARGB = lightColor
            notification.ledOnMS = 500
            notification.ledOffMS = 2000
            notification.flags = notification.flags and 1.inv() or 1
        }
        builder.k = alerting.e
        if (alerting.e >= 0) {
            val vibrationPattern = if (alerting.g.isEmpty()) null else alerting.g
            if (vibrationPattern != null) {
                builder.D.vibrate = vibrationPattern.toLongArray()
            }
            builder.g(alerting.h)
        }

        val ni: i1.v_2? = when (ng) {
            is n9.c_2.c_3 -> null
            is n9.c_2.g_2 -> {
                val inbox = i1.s_2()
                ng.d.forEach {
                    if (it != null) {
                        inbox.d.add(i1.q_2.d(it))
                    }
                }
                inbox
            }
            is n9.c_2.b_2 -> {
                val text = (ng.b ?: "").toString()
                builder.f = i1.q_2.d(Html.fromHtml("<font color='#3D3D3D'>" + text + "</font>"))
                val bigText = ng.e
                val extra = if (bigText != null) Pattern.compile("\n").matcher(bigText).replaceAll("<br>") else null
                val lines: Spanned = Html.fromHtml("<font color='#3D3D3D'>" + (ng.d ?: ng.a) + "</font><br>" + extra)
                val bts = i1.p_2()
                bts.d = i1.q_2.d(lines)
                bts
            }
            is n9.c_2.a_2 -> {
                val bps = i1.o_2()
                bps.b = i1.q_2.d(ng.d ?: ng.b)
                bps.c = true
                val image = ng.e
                bps.d = if (image == null) null else IconCompat.createWithBitmap(image)
                bps.e = null
                bps.f = true
                bps
            }
            is n9.c_2.d_2 -> {
                val ms = i1.u_2(ng.c)
                ms.g = ng.b
                ng.d.forEach {
                    val sender = it.c?.a
                    val person = callbacks.A_2()
                    person.a = sender
                    person.b = null
                    person.c = null
                    person.d = null
                    person.e = false
                    person.f = false
                    ms.d.add(i1.u_2.d_2(person))
                    if (ms.d.size > 25) {
                        ms.d.removeAt(0)
                    }
                }
                ms
            }
            else -> throw NoWhenBranchMatchedException()
        }

        builder.h(ni)

        val manager = NotificationHelper.config.a!!
        val extras: Bundle = builder.c()
        val aRef: CharSequence? = (extras.getBundle("io.karn.notify.EXTENSIONS") ?: Bundle()).getCharSequence("stack_key", null)

        val notificationId: Int = id!!

        if (aRef != null)
            manager.notify(aRef.toString(), aRef.hashCode(), builder.b())
        else
            manager.notify(notificationId, builder.b())
    }
}
