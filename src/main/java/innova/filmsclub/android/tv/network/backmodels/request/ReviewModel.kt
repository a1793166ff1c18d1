/*
 * Holds one read-only integer, films; as a plain class it compares by identity.
 */
package innova.filmsclub.android.tv.network.backmodels.request

class ReviewModel(

    val films : Int
)
