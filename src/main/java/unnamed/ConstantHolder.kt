/*
 * Holds one string, decoded once when this object first loads.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object ConstantHolder {
    /**
     * Java callers read it as a static field.
     */
    @JvmField
    val decodedText: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
