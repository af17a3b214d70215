/*
 * Models a name paired with a descriptor string in two printed forms: one joins the parts
 * directly, the other puts a colon between them. toString is final and always returns render(), so
 * each subclass sets its text only through render.
 */
package descriptor

sealed class Descriptor {
    final override fun toString(): String {
        return render()
    }

    abstract val desc: String
    abstract val name: String
    abstract fun render(): String

    class PlainDescriptor(override val name: String, override val desc: String) : Descriptor() {
        override fun render(): String {
            // Plain concatenation, e.g. name "run" and desc "()V" give "run()V".
            return name + desc
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact subclass must match, so a PlainDescriptor never equals a ColonDescriptor
            // with the same name and desc, even though both hash to the same value.
            if (other !is PlainDescriptor) return false
            if (name != other.name) return false
            if (desc != other.desc) return false
            return true
        }

        override fun hashCode(): Int {
            return 31 * name.hashCode() + desc.hashCode()
        }
    }

     class ColonDescriptor(override val name: String, override val desc: String) : Descriptor() {
        override fun render(): String {
            // For example, name "x" and desc "I" give "x:I".
            return "$name:$desc"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ColonDescriptor) return false
            if (name != other.name) return false
            if (desc != other.desc) return false
            return true
        }

        override fun hashCode(): Int {
            return 31 * name.hashCode() + desc.hashCode()
        }
    }
}
