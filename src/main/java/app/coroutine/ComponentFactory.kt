/*
 * Factory contract for a Layout, a Modifier and Components parts such as the selector, renderer,
 * painter and drawer. It builds them from function arguments, a theme, a lifecycle and a config,
 * and also exposes the shared defaults and style.
 */
package app.coroutine

import theme.ThemeSet
import wf.a0_2

interface ComponentFactory {
    fun createLayout(config: a0_2, provider: Function0<*>): Layout
    fun createSelector(factory: Function1<*, *>): Components.Selector
    fun createRenderer(factory: Function1<*, *>): Components.Renderer
    fun createPainter(provider: Function0<*>): Components.Painter
    fun createModifier(theme: ThemeSet.Theme, lifecycle: Lifecycle, config: Config): Modifier
    fun createDrawer(provider: Function0<*>): Components.Drawer
    fun getDefaults(): Components.Defaults
    fun getStyle(): Components.Style
}
