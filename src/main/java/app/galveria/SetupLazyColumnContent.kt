package app.galveria

import androidx.compose.foundation.lazy.LazyListScope
import ui.videoplayer.VideoPlayerStateImpl

// Items of the permission page list, in display order.
internal fun setupLazyColumnContent(playerState: VideoPlayerStateImpl): LazyListScope.() -> Unit = {
    item(null, null, PermissionPages.spacer30Item)
    item(null, null, PermissionPages.permissionTitleItem)
    item(null, null, PermissionPages.spacer8Item)
    item(null, null, PermissionPages.accessibilityDescriptionItem)
    item(null, null, PermissionPages.spacer40Item)
    item(null, null, setupItemContent(playerState))
    item(null, null, PermissionPages.spacer32Item)
    item(null, null, PermissionPages.spacer100Item)
}
