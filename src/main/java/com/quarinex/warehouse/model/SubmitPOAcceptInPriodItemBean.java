package com.quarinex.warehouse.model;

/**
 * 收货上传Item
 */

public class SubmitPOAcceptInPriodItemBean extends PODetailsBean.DetailsBean {
}
