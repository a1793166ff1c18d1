package app.filmdetail

class SeasonPickCallback(private val fragment: FilmDetailFragment) : (Pair<Int, Boolean>?) -> Unit {
    override fun invoke(seasonPosition: Pair<Int, Boolean>?) {
        // Acts only when the selected row is not 0 and is below 3; a true second value targets the
        // next row.
        if (fragment.rowsGrid.selectedPosition != 0 && fragment.rowsGrid.selectedPosition < 3 && seasonPosition != null)
            fragment.selectPosition(
                if (seasonPosition.second) fragment.rowsGrid.selectedPosition + 1 else fragment.rowsGrid.selectedPosition,
                false,
                j.o.j.c0.d(seasonPosition.first)
            )
    }

}
