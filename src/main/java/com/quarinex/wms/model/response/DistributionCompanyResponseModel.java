package com.quarinex.wms.model.response;

/**
 * A company of the distribution lists.
 */
public class DistributionCompanyResponseModel {
}
