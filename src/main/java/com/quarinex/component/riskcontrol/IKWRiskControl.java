package com.quarinex.component.riskcontrol;

/**
 * Risk control. This app registers none.
 */
public interface IKWRiskControl {
}
