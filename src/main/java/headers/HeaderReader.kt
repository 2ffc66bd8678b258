package headers

import jd.g_2
import xc.s_2

class HeaderReader constructor(val source: g_2) {
    // Remaining number of bytes that header lines may still use.
    var headerLimit = 262144L
    fun readHeaders(): s_2 {
        val result = ArrayList<String>(20)
        while (true) {
            val line: String = this.readLine()
            // An empty line ends the header block; the blank line itself is not stored.
            if (line.length == 0) {
                break
            }
            // Names and values are stored alternately; a line without a colon
            // after its first character gets an empty name and a leading colon is dropped.
            val index = line.indexOf(':', 1)
            val value: String
            if (index != -1) {
                result.add(line.substring(0, index))
                value = line.substring(index + 1)
            } else {
                result.add("")
                value = if (line[0] == ':') line.substring(1) else line
            }
            result.add(value.trim())
        }
        return s_2(result.toTypedArray(), null)
    }

    fun readLine(): String {
        val line = this.source.Q(this.headerLimit)
        // Each line's length is subtracted, so later reads get a smaller limit across the whole
        // header block.
        this.headerLimit -= line.length.toLong()
        return line
    }

}
