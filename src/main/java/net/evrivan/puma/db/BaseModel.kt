package net.evrivan.puma.db

/**
 * Defines an abstract SQLite Model base class
 */
abstract class BaseModel {
    /**
     * Every stored model carries a Long key. Tables fetch and delete rows by a Long id.
     */
    abstract var id: Long
}
