/*
 * Hosts the React Native component "MyDetoxApp" in a native activity.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.reactNative

import reactbase.BaseReactActivity

class ReactNativeActivity : BaseReactActivity() {
    override fun getMainComponentName(): String ="MyDetoxApp"
}
