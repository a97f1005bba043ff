/*
 * Builds an OkHttp Request.Builder from RequestParams, which the caller then completes.
 */
package app.core

import params.RequestParams
import okhttp3.Request

interface RequestFactory { fun createRequest(params: RequestParams): Request.Builder }
