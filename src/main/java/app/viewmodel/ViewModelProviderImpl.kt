/*
 * Returns the view model stored under a key, or creates one through the factory when the stored
 * value is missing or of another class, then stores it. A reused instance is passed to a
 * requery-capable factory first. Creation falls back from the Kotlin-class overload to the
 * Java-class ones whenever the factory throws AbstractMethodError.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        var viewModel = store[key]
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel as T
        }

        val mutableExtras = MutableCreationExtras(extras)
        // The key goes into a per-call copy, so the shared extras stay unchanged.
        mutableExtras.map[ViewModelProvider.VIEW_MODEL_KEY] = key
        viewModel = try {
            factory.create(modelClass, mutableExtras)
        } catch (e: AbstractMethodError) {
            val javaClass = modelClass.java
            try {
                factory.create(javaClass, mutableExtras)
            } catch (e: AbstractMethodError) {
                factory.create(javaClass)
            }
        }
        store.put(key, viewModel)
        return viewModel
    }
}
