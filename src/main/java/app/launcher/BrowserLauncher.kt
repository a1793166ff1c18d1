/*
 * Opens web URLs in an external activity, starting from the application context, and shows a short
 * toast when no activity resolves or when the resolved one is not exported. openLoadingPage builds
 * a site URL from Settings and passes it through openUrl.
 */
package app.launcher

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.SITE_SCHEME
import innova.filmsclub.android.tv.utils.Settings

class BrowserLauncher(
    private val api: Api,
    private val app: Application
) {
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(app.packageManager) == null) {
            Toast.makeText(app, "Не найден веб-браузер", Toast.LENGTH_SHORT).show()
        } else {
            // Only a resolved activity that is exported is started. Otherwise the second toast is
            // shown.
            val exported = intent.resolveActivityInfo(
                app.packageManager, PackageManager.MATCH_DEFAULT_ONLY
            ).exported
            if (exported) {
                // NEW_TASK is required because the activity is started from an Application
                // context, not from an Activity.
                app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                Toast.makeText(
                    app,
                    "Не найден подходящий веб-браузер",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun openLoadingPage(value: String) {
        val domen = SITE_SCHEME + Settings.domen
        val builder = StringBuilder(domen)
        val token = Settings.token
        // For example, with token "abc" and value "x", the URL is the scheme plus the domain plus
        // "/loading/abc/hola?to=x". With no token, it is the scheme plus the domain plus "?to=x".
        if (!token.isNullOrEmpty()) {
            builder.append("/loading/").append(Settings.token).append("/hola")
        }
        if (value.isNotEmpty()) {
            builder.append("?to=$value")
        }
        val url = builder.toString()
        openUrl(url)

    }
}
