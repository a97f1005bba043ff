package app.protobuf

/** The extensions known when metadata messages are read. */
class ExtensionRegistry
