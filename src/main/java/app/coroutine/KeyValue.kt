/*
 * Marker interface with type parameters K and V and no members.
 */
package app.coroutine

interface KeyValue<K, V>
