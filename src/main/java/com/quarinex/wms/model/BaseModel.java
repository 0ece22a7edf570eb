/*
 * Empty Serializable base, letting subclasses such as FunctionModel be serialized.
 */
package com.quarinex.wms.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
