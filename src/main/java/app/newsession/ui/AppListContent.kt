/*
 * Renders one icon-and-label cell per whitelisted package, building that package list from the
 * stored default whitelist, this app's own package and the caller's items. The combined list is
 * deduplicated before drawing. Each cell is emitted straight into the caller's layout, so the
 * surrounding container (a grid in the dialog) decides placement. Icons and names are looked up
 * per package through AppConfig using the application context.
 */
package app.newsession.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import app.battery.BackgroundRestrictionHelper
import app.config.AppConfig
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

@Composable
    fun AppListContent(
        context: Context,
        newList: List<WhiteListAppItem>?,
    ) {
        //Add all default whitelist apps and newly
        // added whitelist apps
        val mutableList = mutableListOf<String>()
        // Order matters here: the defaults come first, then the app itself, then the extra items.
        // Because distinct keeps the first occurrence, a package already in the defaults keeps its
        // early position.
        mutableList.addAll(DToxSharedPrefs.DEFAULT_WHITE_LIST_APPS)
        mutableList.add(context.packageName)

        val newWhiteListAppList = when {
            newList != null -> {
                // Only caller items for which isExemptFromRestriction returns true are kept; a
                // null list contributes nothing.
                val filteredList = newList.filter { item ->
                    BackgroundRestrictionHelper.isExemptFromRestriction(context, item.appPackageName)
                }
                filteredList.map { item -> item.appPackageName }
            }
            else -> {
                listOf()
            }
        }
        mutableList.addAll(newWhiteListAppList)
        // Example: defaults [a, b], own package c and kept items [b, d] give [a, b, c, b, d],
        // which distinct reduces to [a, b, c, d].
        val finalList = mutableList.distinct()
        finalList.forEach { packageName ->
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.size(80.dp)
            ) {
                // The 40dp box is drawn even when no icon is found, so cells without an icon keep
                // the same height and their labels stay aligned.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                ) {
                    val drawable = AppConfig.getAppIcon(DToxApplication.AppContextProvider.getAppContext(), packageName)
                        ?.toBitmap()
                        ?.asImageBitmap()
                    if (drawable != null) {
                        Image(
                            bitmap = drawable,
                            contentDescription = null,
                            modifier = Modifier
                                .size(34.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
                Spacer(modifier = Modifier.size(8.dp))
                val appName = AppConfig.getAppName(DToxApplication.AppContextProvider.getAppContext(), packageName)
                // Long names are cut to one ellipsized line so every cell stays within its 80dp
                // square.
                Text(
                    text = appName,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    ),
                    color = AppColors.themeTone14,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
