/*
 * Maps a People entry to its non-null name.
 */
package app.filmdetail

import innova.filmsclub.android.tv.network.backmodels.base.People

object PeopleNameSelector : (People) -> String {
    override fun invoke(producer: People): String {
        return producer.name
    }
}
