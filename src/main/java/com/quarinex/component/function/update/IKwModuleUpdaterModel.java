package com.quarinex.component.function.update;

/**
 * Update information from a source other than the CMS.
 */
public interface IKwModuleUpdaterModel {

    String getDownloadLink();

    String getUptateTitle();

    String getUptateContent();

    int getUptateForce();

    String getUptateNextDesc();
}
