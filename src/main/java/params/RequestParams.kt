package params

/** The parameters a request is built from. */
interface RequestParams
