/*
 * Holds one bottom bar entry: its title, description and icon, plus a mutable layout rect and
 * alpha. Equality and hashing cover all five fields, so two items are equal only when their layout
 * state also matches.
 */
package app.bottombar

import android.graphics.RectF
import android.graphics.drawable.Drawable

class BottomBarItem(var title: String?, var contentDescription: String?, val icon: Drawable?) {
        var rect: RectF = RectF()
        var alpha: Int = 0
        override fun toString(): String {
            return "BottomBarItem(title=" + this.title + ", contentDescription=" + this.contentDescription + ", icon=" + this.icon + ", rect=" + this.rect + ", alpha=" + this.alpha + ')'
        }

        /**
         * A null title, description or icon adds 0 through Kotlin's nullable hashCode. Rect and
         * alpha are mutable, so the hash shifts when they change; do not mutate an item while it
         * is a key in a hash-based collection.
         */
        public override fun hashCode(): Int {
            return ((((this.title.hashCode() * 31 + this.contentDescription.hashCode()) * 31 + this.icon.hashCode()) * 31 + this.rect.hashCode()) * 31 + this.alpha)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is BottomBarItem) {
                return false
            }
            return this.title == other.title && this.contentDescription == other.contentDescription && this.icon == other.icon && this.rect == other.rect && this.alpha == other.alpha
        }
    }
