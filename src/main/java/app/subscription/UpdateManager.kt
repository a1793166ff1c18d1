/*
 * Holds update download state: a progress subject starting at 0, the pending download id, a
 * receiver and a disposable. Creating it deletes old update packages from the app's external
 * downloads folder.
 */
package app.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Environment
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File

class UpdateManager(val context: Context) {

    @JvmField var progress : BehaviorSubject<Int> = BehaviorSubject.createDefault( 0 )
    @JvmField var downloadId : Long? = null
    var receiver : BroadcastReceiver? = null
    @JvmField var disposable : Disposable? = null

    // Removes update packages left over from earlier downloads
    init {
        val dir = "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/"
        val d = File(dir)
        // A missing folder makes listFiles return null, and nothing is deleted.
        d.listFiles()
            ?.filter { it.name.startsWith("Flex_update_") }
            ?.toList()
            ?.forEach { it.delete() }
    }
}
