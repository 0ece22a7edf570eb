/*
 * Empty subclass of BaseAppEntity that declares no fields or methods of its own.
 */
package com.quarinex.warehouse.model;

import com.quarinex.common.model.BaseAppEntity;

public class AddBatchNumBean extends BaseAppEntity {
}
