/*
 * Hosts the React Native component "MyDetoxAppNew" in a native activity.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.reactNative

import reactbase.BaseReactActivity

class ReactNativeNewActivity : BaseReactActivity() {
    override fun getMainComponentName(): String ="MyDetoxAppNew"
}
