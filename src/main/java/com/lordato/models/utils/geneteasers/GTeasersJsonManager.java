/*
 * Declares an empty class with no fields or methods.
 */
package com.lordato.models.utils.geneteasers;

public class GTeasersJsonManager {

}
