/*
 * When its broadcast arrives, opens the system installer for the downloaded update package, then
 * unregisters itself and clears UpdateManager's downloadId, so it acts once per registration.
 */
package app.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

class ApkInstallReceiver(val filePath: String, val updateState: UpdateManager, val uri: Uri) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (Build.VERSION.SDK_INT >= 24) {

            val file = File(filePath)
            // From API 24 another app cannot be handed a raw file URI, so the file at filePath is
            // exposed through FileProvider and read access is granted; older versions use uri as
            // given.
            val path = FileProvider.getUriForFile(context, "innova.filmsclub.android.tv.fileprovider", file!!)

            val installIntent = Intent(Intent.ACTION_VIEW)
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            installIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            installIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            // The package-archive MIME type is what routes this view intent to the package
            // installer.
            installIntent.setDataAndType(path, "application/vnd.android.package-archive")
            context.startActivity(installIntent)


            context.unregisterReceiver(this)


            updateState.downloadId = null

        } else {

            val promptInstall = Intent(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(promptInstall)
            context.unregisterReceiver(this)

            updateState.downloadId = null
        }
    }
}
