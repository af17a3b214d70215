package model

/** One file found by the WhatsApp scan: its path and its length in bytes. */
class FileItem(val path: String, val size: Long)
