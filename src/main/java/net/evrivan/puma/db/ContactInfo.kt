package net.evrivan.puma.db

/**
 * Base class to build common contact info.
 */
abstract class ContactInfo: BaseModel(){
    abstract var userId: Long
    abstract var value: String
    abstract var isIntegrated: Boolean
    abstract var isPrimary: Boolean

    /**
     * Concrete flags with defaults, so subclasses need not supply them.
     */
    var isLoading = false
    var isEditable = true
}
