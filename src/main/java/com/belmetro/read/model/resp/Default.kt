/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.belmetro.read.model.resp

class Default{

}
