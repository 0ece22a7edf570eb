/*
 * Carries the result of an add-to-cart action, with a message, the related SKU model and a
 * quantity, under an event code.
 */
package com.quarinex.component.eventbus;

import com.quarinex.component.mvp.PD_RelatedSkuList;

public class ProductAddToCartEvent extends KidEvent {
    /**
     * Read directly, since this field has no getter or setter.
     */
    public int number;
    public String message;
    public PD_RelatedSkuList specModel;

    public ProductAddToCartEvent(int eventCode, String message, PD_RelatedSkuList specModel) {
        // Delegates with a quantity of 0, so events built this way carry no count.
        this(eventCode,message,specModel,0);
    }

    public ProductAddToCartEvent(int eventCode, String message, PD_RelatedSkuList specModel, int number) {
        super(eventCode);
        this.message = message;
        this.specModel = specModel;
        this.number = number;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PD_RelatedSkuList getSpecModel() {
        return specModel;
    }

    public void setSpecModel(PD_RelatedSkuList specModel) {
        this.specModel = specModel;
    }
}
