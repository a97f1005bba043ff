/*
 * An Element that can also supply a Content through getContent.
 */
package app.core

import content.Content
import element.Element

interface ContentSource : Element { fun getContent(): Content }
