/*
 * Holds a string payload and an integer version, both reassignable after construction.
 */
package com.belmetro.read.model.resp

data class SourceResp(var erpBookUrlJson: String, var version: Int)
