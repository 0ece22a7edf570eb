package com.quarinex.component.mvp;

import java.io.Serializable;

/**
 * The sku spec a product was added to the cart with.
 */
public class PD_RelatedSkuList implements Serializable {
}
