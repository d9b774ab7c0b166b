/*
 * Creation extras that start with every entry of the given extras, which defaults to empty.
 */
package app.viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

}
