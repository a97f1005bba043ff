/*
 * Gson type token for parsing a TitledValue of String.
 */
package app.read.config

import com.google.gson.reflect.TypeToken
import dialog.TitledValue

val resultTypeToken = object : TypeToken<TitledValue<String>>() {}
