package app.coroutine

/** The parts a ComponentFactory makes. */
interface Components {
    interface Selector
    interface Renderer
    interface Painter
    interface Drawer
    interface Defaults
    interface Style
}
