package app.notification

class AlertingConfigurer(
    private val title: String,
    private val text: String
) : Function1<n9.b_2, Unit> {
    override fun invoke(alerting: n9.b_2) {
        alerting.c = title
        alerting.d = text
        // toInt wraps the ARGB value to a negative Int, which is the form Android color ints take.
        alerting.f = 0xFFFF0000.toInt() // Color.RED
        alerting.e = 1
    }
}
