package com.quarinex.common.utils;

import java.math.BigDecimal;

/**
 * Accepts an edit only when the resulting text is a number not below min.
 */
public class InputFilterMin extends InputFilterMinMax {

    public InputFilterMin(BigDecimal min) {
        super(min, null);
    }
}
