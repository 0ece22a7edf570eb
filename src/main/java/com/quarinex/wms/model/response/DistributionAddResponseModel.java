/*
 * Carries a top-level sysNo together with a nested object that holds a second sysNo, the shape
 * shown in the sample comment; each value is set on its own and neither is derived from the other.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

public class DistributionAddResponseModel extends BaseModel{


    /**
     * sysNo : 0
     * "obdDistribution":{"sysNo":123}
     */

    private long sysNo;
    /**
     * Null until setObdDistribution is called.
     */
    private ObdDistributionBean obdDistribution;

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public ObdDistributionBean getObdDistribution() {
        return obdDistribution;
    }

    public void setObdDistribution(ObdDistributionBean obdDistribution) {
        this.obdDistribution = obdDistribution;
    }

    /**
     * Unlike the class of the same name nested in DistributionBeanResponseModel, this nested type
     * does not implement Serializable.
     */
    public static class ObdDistributionBean {
        private long sysNo;

        public long getSysNo() {
            return sysNo;
        }

        public void setSysNo(long sysNo) {
            this.sysNo = sysNo;
        }
    }
}
