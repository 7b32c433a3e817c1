/*
 * Values 3000–3006 cover downloads and storage, and 3100–3101 cover DRM; integer division by 100
 * separates the groups (30 versus 31).
 */
package com.bitmovin.player.api.deficiency

/** Errors of offline content (3000–3999). */
enum class OfflineErrorCode(override val value: Int) : ErrorCode {
    General(3000),
    DownloadFailed(3001),
    InsufficientStorage(3002),
    FileAccessDenied(3003),
    FolderLocked(3004),
    DeadLock(3005),
    NoOptionsAvailable(3006),
    DrmGeneral(3100),
    DrmUnsupported(3101),
}
