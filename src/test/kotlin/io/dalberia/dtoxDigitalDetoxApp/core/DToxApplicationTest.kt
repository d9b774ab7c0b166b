/*
 * Starts the application from the manifest under Robolectric and checks that its startup left the
 * singleton instance, billing, the whitelist database, shared preferences and resources usable.
 */
package io.dalberia.dtoxDigitalDetoxApp.core

import androidx.test.core.app.ApplicationProvider
import app.res2.ActivityIds
import app.res2.StringIds
import com.revenuecat.purchases.Purchases
import entity.WhiteListAppEntity
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DToxApplicationTest {

    @Test
    fun startSetsUpDatabasePreferencesAndResources() {
        // The manifest's application ran onCreate to its end: billing is configured last.
        val app = ApplicationProvider.getApplicationContext<DToxApplication>()
        // The application sets its companion instance to itself during startup.
        assertSame(app, DToxApplication.instance)
        // Read only for its failure: the call throws when Purchases was never configured.
        Purchases.sharedInstance

        val dao = DtoxDatabase.INSTANCE!!.getWhiteListAppDao()
        // The id is null so the database assigns one.
        dao.insertAll(WhiteListAppEntity(null, "Maps", "com.example.maps"))
        assertEquals(listOf("com.example.maps"), dao.getAll().map { it.appPackageName })
        assertEquals("Maps", dao.findByPackageName("com.example.maps")!!.appName)
        dao.deleteByPackageName("com.example.maps")
        assertNull(dao.findByPackageName("com.example.maps"))

        DToxSharedPrefs.FEEDBACK_GIVEN = true
        // The flag is stored in the private DToxSharedPrefs file under the key feedback_given.
        assertEquals(true, app.getSharedPreferences("DToxSharedPrefs", 0).getBoolean("feedback_given", false))

        assertEquals("Yes", app.getString(StringIds.yes))
        assertNotNull(app.getDrawable(ActivityIds.ic_close))
    }
}
