package videos

import java.io.File

/** A cached TikTok video found on external storage. */
data class TikTokVideoItem(@JvmField val file: File, @JvmField val name: String)
