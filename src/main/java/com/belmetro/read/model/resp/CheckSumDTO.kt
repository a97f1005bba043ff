/*
 * Keeps four strings passed to its constructor in private fields that have no accessors.
 */
package com.belmetro.read.model.resp

class CheckSumDTO(private var appid: String,
                  private var nonce: String,
                  private var curtime: String,
                  private var checksum: String
)
