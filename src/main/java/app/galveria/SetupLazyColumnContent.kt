package app.galveria

import androidx.compose.foundation.lazy.LazyListScope
import ui.videoplayer.VideoPlayerStateImpl

// Items of the permission page list, in display order.
internal fun setupLazyColumnContent(callback: VideoPlayerStateImpl): LazyListScope.() -> Unit = {
    item(null, null, PermissionPages.topItem)
    item(null, null, PermissionPages.headerItem)
    item(null, null, PermissionPages.accessibilityDescriptionItem)
    item(null, null, PermissionPages.descriptionDetailsItem)
    item(null, null, PermissionPages.beforeVideoItem)
    item(null, null, setupItemContent(callback))
    item(null, null, PermissionPages.afterVideoItem)
    item(null, null, PermissionPages.bottomItem)
}
