package app.util2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/**
 * A [ViewModelProvider.Factory] which creates an instance of the requested model class using the
 * class's no-arguments constructor.
 *
 * Its companion also builds an SSL context whose only trusted root is the AmazonRootCA1.cer file
 * available in the com/clevertap/android/sdk/certificates package, and offers two linear
 * interpolation helpers.
 */
open class SslViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the no-argument constructor is used; each reflection failure is rethrown as
        // RuntimeException naming the class, with the cause kept.
        return try {
            modelClass
                .getDeclaredConstructor()
                .newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    /**
     * Delegates through the Java class overload, which ignores extras, so creation never depends
     * on them.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return create(modelClass.java, extras)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    companion object {
        @JvmField
        var instance: SslViewModelFactory? = null

        /**
         * Builds a TLS [SSLContext] trusting only the bundled AmazonRootCA1 certificate,
         * or returns null if that fails.
         */
        @JvmStatic
        fun buildSslContext(): SSLContext? {
            return try {
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // Loading with a null stream gives an empty store, so the bundled certificate
                // becomes the only trusted root.
                keyStore.load(null, null)
                keyStore.setCertificateEntry(
                    "AmazonRootCA1",
                    certificateFactory.generateCertificate(
                        BufferedInputStream(
                            SslViewModelFactory::class.java.classLoader
                                .getResourceAsStream("com/clevertap/android/sdk/certificates/AmazonRootCA1.cer")
                        )
                    ) as X509Certificate
                )
                trustManagerFactory.init(keyStore)
                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers mean no client certificate is offered; null randomness uses
                // the default source.
                sslContext.init(null, trustManagerFactory.trustManagers, null)
                com.clevertap.android.sdk.b_2.a("SSL Context built")
                sslContext
            } catch (e: Throwable) {
                if (com.clevertap.android.sdk.a_2.c >= com.clevertap.android.sdk.a_2.a_3.INFO.intValue()) {
                    Log.i("CleverTap", "Error building SSL Context", e)
                }
                null
            }
        }

        /** Linear interpolation from [start] to [stop] by [fraction]. */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // fraction outside 0..1 extrapolates. Example: lerp(10, 20, 0.25) = 0.25 * 20 + 0.75 *
            // 10 = 12.5.
            return fraction * stop + (1 - fraction) * start
        }

        /** Linear interpolation from [start] to [stop] by [fraction], with the offset rounded to an Int. */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            // fraction comes first here, unlike lerp. Example: lerpInt(0.5, 3, 8) = 3 + round(2.5)
            // = 3 + 3 = 6.
            return start + ((stop - start).toDouble() * fraction).roundToInt()
        }
    }
}
