package net.evrivan.puma.db

/**
 * Base of the detail models that bundle a stored model with related ones; the bundle takes the id
 * of the model it wraps.
 */
abstract class CombinedModel(private val model: BaseModel) : BaseModel() {
    override var id: Long
        get() = model.id
        set(value) {
            model.id = value
        }
}
