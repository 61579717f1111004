/*
 * Opens a fixed external address chosen by kind when invoked. Kinds 0 to 3 hand a mail or web
 * address to AppHelpers.openUrlInBrowser. Kinds 4, 5, 6 and every other value start an ACTION_VIEW
 * intent for one and the same web address. Those intents carry FLAG_ACTIVITY_NEW_TASK, which
 * Android requires when startActivity is called from a Context that is not an Activity. If no
 * installed app can handle the address, the ActivityNotFoundException is caught and a short toast
 * is shown instead of crashing.
 */
package app.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.stats.ui.AppHelpers

class LinkOpener(val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            // Kinds 0 to 3 catch nothing here, so any failure handling for them is left to
            // openUrlInBrowser.
            0 -> AppHelpers.openUrlInBrowser(this.context, "mailto:contact@mail.example")
            1 -> AppHelpers.openUrlInBrowser(this.context, "https://t.me/example_channel")
            2 -> AppHelpers.openUrlInBrowser(this.context, "https://t.me/example_group")
            3 -> AppHelpers.openUrlInBrowser(this.context, "https://app-site.example")
            4 -> {
                val context = this.context
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://aistudio.google.com/api-keys"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    // Only ActivityNotFoundException is caught; any other exception from
                    // startActivity reaches the caller.
                    Toast.makeText(
                        context,
                        "\u0645\u0631\u0648\u0631\u06af\u0631\u06cc \u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0622\u062f\u0631\u0633 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Same address, flag and toast fallback as kind 4.
            5 -> {
                val context = this.context
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://aistudio.google.com/api-keys"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        "\u0645\u0631\u0648\u0631\u06af\u0631\u06cc \u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0622\u062f\u0631\u0633 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Same address, flag and toast fallback as kind 4.
            6 -> {
                val context = this.context
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://aistudio.google.com/api-keys"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        "\u0645\u0631\u0648\u0631\u06af\u0631\u06cc \u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0622\u062f\u0631\u0633 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // This branch covers every kind outside 0 to 6, negative values included, and
                // behaves exactly like kinds 4 to 6.
                val context = this.context
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://aistudio.google.com/api-keys"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        "\u0645\u0631\u0648\u0631\u06af\u0631\u06cc \u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0622\u062f\u0631\u0633 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
