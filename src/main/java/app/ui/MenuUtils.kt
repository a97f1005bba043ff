/*
 * Menu helpers that tint icons, apply ThemeMode colours, give an item a custom icon action view,
 * and draw a parsed file into a bitmap. The bitmap path runs loadSvgBitmap, then renderToBitmap,
 * which uses svgSize to pick an integer downscale factor before drawing onto a canvas. MenuUtils
 * exposes the theming extension as a plain function.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageButton
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.core.content.ContextCompat
import app.log2.ThemeMode
import com.belmetro.read.R
import com.caverock.androidsvg.SVGParseException
import theme.ThemeColors
import java.io.FileInputStream

fun Menu.tintMenuIcons(context: Context) {
  // Matching the exact simple class name means subclasses fall into neither branch and are left
  // untinted.
  if (javaClass.simpleName == "MenuBuilder") {
    val color = ContextCompat.getColor(context, R.color.action_icon_tint)
    try {
      // Make overflow icons visible and tint them through the hidden MenuBuilder API
      val m1 = javaClass.getDeclaredMethod("setOptionalIconsVisible", Boolean::class.javaPrimitiveType)
      m1.isAccessible = true
      m1.invoke(this, true)
      // In this branch only the non-action items are tinted; items shown as actions keep their
      // icons.
      val m2 = javaClass.getDeclaredMethod("getNonActionItems")
      val items = m2.invoke(this)
      if (items is ArrayList<*>) {
        items.forEach { i ->
          (i as? MenuItem)?.icon?.let { icon ->
            icon.tint(color)
          }
        }
      }
    } catch (e: Throwable) {
      // Reflection failures are ignored
    }
  } else if (javaClass.simpleName == "SubMenuBuilder") {
    val color = ContextCompat.getColor(context, R.color.action_icon_tint)
    (this as? SubMenuBuilder)?.let { m ->
      for (i in 0 until m.size()) {
        val mi = m.getItem(i)
        mi.icon?.let { i ->
          i.tint(color)
        }
      }
    }
  }
}

@SuppressLint("RestrictedApi")
fun Menu.applyThemeToMenuIcons(
  context: Context, theme: ThemeMode
) {
  (this as? MenuBuilder)?.setOptionalIconsVisible(true)
  val action = ContextCompat.getColor(context, R.color.action_icon_tint)
  ContextCompat.getColor(context, R.color.action_icon_tint)
  val primary = ThemeColors.defaultColor(context)
  // Overflow items get the action tint; all other items get ds_plus_dark for Dark, black100 for
  // Light, and the ThemeColors default for any other mode.
  val color = when (theme) {
    ThemeMode.Dark -> ContextCompat.getColor(context, R.color.ds_plus_dark)
    ThemeMode.Light -> ContextCompat.getColor(context, R.color.black100)
    else -> primary
  }
  for (i in 0 until size()) {
    val item = getItem(i)
    // Every item must be a MenuItemImpl, or this cast throws ClassCastException.
    val itemImpl = item as MenuItemImpl
    itemImpl.icon?.let { icon ->
      icon.tint(if (itemImpl.requiresOverflow()) action else color)
    }
  }
}

fun loadSvgBitmap(
  width: Int, height: Int?, icon: String
): Bitmap? {
  // Any failure, such as a missing file or a parse error, yields null instead of propagating.
  return try {
    FileInputStream(icon).use { i ->
      val svg = r1.j_2().g(i)
      svg.renderToBitmap(width, height)
    }
  } catch (e: Throwable) {
    null
  }
}

@Throws(SVGParseException::class)
fun r1.g_2.renderToBitmap(
  width: Int?, height: Int?
): Bitmap {
  val size = svgSize()
  var w = -1
  var h = -1
  if (width != null) {
    w = size.width / width
  }
  if (height != null) {
    h = size.height / height
  }
  // Integer division gives how many times the source exceeds the target. For example, a 96×48
  // source with width 24 and height 24 gives w=4 and h=2, so scale is 4 and the bitmap is 24×12.
  // Factors of 1 or less, or an absent dimension (-1), give scale 1, so nothing is upscaled.
  val scale = when {
    (w > 1 && h > 1) -> maxOf(w, h)
    (w <= 1) -> if (h > 1) h else 1
    else -> w
  }
  if (c() == null && size.width > 0 && size.height > 0) {
    val docWidth = d()
    val docHeight = b()
    // A null a_4 throws here, and loadSvgBitmap turns that into null.
    val root = a_4 ?: throw IllegalArgumentException("SVG document is empty")
    root.p = r1.g_2.b_2(0f, 0f, docWidth, docHeight)
  }
  // Stretch the document over the whole canvas
  (a_4 ?: throw IllegalArgumentException("SVG document is empty")).s = r1.j_2.w("100%")
  (a_4 ?: throw IllegalArgumentException("SVG document is empty")).t = r1.j_2.w("100%")
  // Sizes are floor-divided by scale. A width or height argument of 0 already throws
  // ArithmeticException above.
  val bitmap = Bitmap.createBitmap(
    size.width / scale,
    size.height / scale,
    Bitmap.Config.ARGB_8888
  )
  val canvas = Canvas(bitmap)
  val options = r1.f_2().apply {
    // The canvas bounds are set only when e is still unset.
    if (this.e == null) {
      this.e = r1.g_2.b_2(
        0f,
        0f,
        canvas.width.toFloat(),
        canvas.height.toFloat()
      )
    }
  }
  r1.h_2(canvas, this.b).I(this, options)
  return bitmap
}

fun r1.g_2.svgSize(): Size {
  val dw = d().toInt()
  val dh = b().toInt()
  // Each dimension is chosen on its own: a positive d() or b() wins, otherwise the c() rectangle's
  // extent is used.
  val w = dw.takeIf { v -> v > 0 }
    ?: c().let { i -> (i.right - i.left).toInt() }
  val h = dh.takeIf { v -> v > 0 }
    ?: c().let { i -> (i.bottom - i.top).toInt() }
  return Size(w, h)
}

fun Menu.setupActionView(
  idx: Int, cl: (MenuItem) -> Boolean
) {
  // Does nothing when no item has this id.
  this.findItem(idx)?.let { mi ->
    mi.setActionView(R.layout.icon_item)
    mi.actionView?.let { iv ->
      iv.contentDescription = mi.title
      // The icon_item layout must contain menuItemIcon, or the !! throws.
      val ib = iv.findViewById<ImageButton>(R.id.menuItemIcon)!!
      ib.setImageDrawable(mi.icon)
      // Long clicks go to cl, and plain clicks go to MenuItemClickListener with this menu and id.
      iv.setOnLongClickListener(LongClickListener(cl, iv))
      iv.setOnClickListener(MenuItemClickListener(this, idx))
    }
  }
}

/** The form ChangeSourceAutoLoadObserver calls: MenuUtils.applyThemeToMenuIcons(menu, context, theme). */
object MenuUtils {
  /**
   * Delegates to the extension so callers can pass the menu as an argument.
   */
  fun applyThemeToMenuIcons(menu: Menu, context: Context, theme: ThemeMode) = menu.applyThemeToMenuIcons(context, theme)
}
