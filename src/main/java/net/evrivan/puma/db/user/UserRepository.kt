/*
 * Extends the User repository with loading the current user's detail and saving a profile with
 * observable progress.
 */
package net.evrivan.puma.db.user

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.Repository
import net.evrivan.puma.util.observer.ObservableDataState

interface UserRepository: Repository<User> {

    fun requestCurrentUser(request: DataRequest<UserDetail>)

    fun saveProfile(user: User, dataState: ObservableDataState)

}
