package aj

/** The flow collector under the short name the first commit implements. */
typealias f_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
