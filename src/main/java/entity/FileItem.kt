package entity

/** Base of the file manager's list items; [com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium] is the one kind. */
abstract class FileItem
