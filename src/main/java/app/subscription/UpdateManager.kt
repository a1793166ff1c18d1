package app.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Environment
import java.io.File

class UpdateManager(val context: Context) {

    var progress : m.a.w.a<Int> = m.a.w.a( 0 )
    var downloadId : Long? = null
    var receiver : BroadcastReceiver? = null
    var disposable : m.a.q.b? = null

    // Removes update packages left over from earlier downloads
    init {
        // If the external files dir is unavailable the path becomes "null/", and listFiles then
        // returns null, so nothing is deleted.
        val dir = "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/"
        val d = File(dir)
        // Delete failures are ignored.
        d.listFiles()
            ?.filter { it.name.startsWith("Flex_update_") }
            ?.toList()
            ?.forEach { it.delete() }
    }
}
