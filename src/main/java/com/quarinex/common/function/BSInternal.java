/*
 * Empty class with no fields or methods; it only declares the type.
 */
package com.quarinex.common.function;

public class BSInternal {
}
