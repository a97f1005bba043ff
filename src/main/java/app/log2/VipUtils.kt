/*
 * Decides VIP status from a user's vipStatus flag and time window. It checks either the held
 * currentUser or the first user stored in the app database.
 */
package app.log2

import com.belmetro.read.sql.entities.User
import com.belmetro.read.sql.getAppDb

object VipUtils {
        var currentUser: User? = null

        fun isVipExpired(): Boolean =
            this.currentUser == null || !isUserVip(this.currentUser)

        fun isUserVip(user: User?): Boolean {
            val currentTime: Long = System.currentTimeMillis()
            if (user == null || user.vipStatus != 1) {
                return false
            }
            // A user is VIP only with status 1 and start < now < end. A null start becomes 0 and
            // passes any current time; a null end also becomes 0, which always fails the check.
            val startTime = user.vipStartTime ?: 0L
            if (currentTime > startTime) {
                val endTime = user.vipEndTime ?: 0L
                if (currentTime < endTime) {
                    return true
                }
            }
            return false
        }

        fun isCurrentUserVip(): Boolean =
            isUserVip(if (getAppDb().userDao.has() == true) getAppDb().userDao.getUser[0] else null)
    }
