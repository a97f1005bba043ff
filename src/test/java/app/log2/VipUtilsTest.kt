/*
 * Checks VipUtils.isUserVip against users whose times are set around now. Only vipStatus 1 with
 * now between start and end gives true. A window wholly ahead or behind, missing times, status 0
 * or a null user each give false.
 */
package app.log2

import com.belmetro.read.sql.entities.User
import org.junit.Assert.assertEquals
import org.junit.Test

class VipUtilsTest {

    @Test
    fun vipOnlyWithStatusOneStrictlyInsideItsTimes() {
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        fun vip(status: Int, start: Long?, end: Long?) = VipUtils.isUserVip(User(1, "t", vipStatus = status, vipStartTime = start, vipEndTime = end))
        assertEquals(true, vip(1, now - hour, now + hour))
        assertEquals(false, vip(0, now - hour, now + hour))
        assertEquals(false, vip(1, now + hour, now + 2 * hour))
        assertEquals(false, vip(1, now - 2 * hour, now - hour))
        assertEquals(false, vip(1, null, null))
        assertEquals(false, VipUtils.isUserVip(null))
    }
}
