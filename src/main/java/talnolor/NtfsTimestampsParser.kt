/*
 * Callback for one NTFS extra-field attribute of a zip entry; for tag 1 it fills the modified,
 * access and create refs from the reader, in that order.
 */
package talnolor

import java.io.IOException
import kotlin.jvm.internal.Ref

class NtfsTimestampsParser(val reader: yae, val modifiedTime: Ref.ObjectRef<Long?>, val accessTime: Ref.ObjectRef<Long?>, val createTime: Ref.ObjectRef<Long?>) : (Int, Long) -> Unit {



    override fun invoke(tag: Int, size: Long) {
        // Other tags are ignored, and tag 1 throws if it is repeated or its size is not 24.
        if (tag == 1 )
            if ( modifiedTime.element != null)
                throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
            else if( size != 24L  )
                throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
            else {
                modifiedTime.element = reader.f()
                accessTime.element = reader.f()
                createTime.element = reader.f()
            }
    }


}
