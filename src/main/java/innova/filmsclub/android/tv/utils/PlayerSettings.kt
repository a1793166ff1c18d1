package innova.filmsclub.android.tv.utils

import app.tv.client.core.model.PlayQuality
import k.e.a.d
import k.e.a.h.a

object PlayerSettings: d() {
    /**
     * This is `Q_AUTO` until another quality is stored.
     */
    var defaultPlayQuality: PlayQuality by a(
        PlayQuality::class, PlayQuality.Q_AUTO, null, false
    )
}
