package com.quarinex.wms.model.response;

/**
 * A box number checked for a carton merge.
 */
public class BoxNoInfo {

    private SysBoxNo sysBoxNo;

    public SysBoxNo getSysBoxNo() {
        return sysBoxNo;
    }

    /**
     * The box: its status (1 unused) and kind (2 loose box).
     */
    public static class SysBoxNo {

        private int boxStatus;
        private int wpType;

        public int getBoxStatus() {
            return boxStatus;
        }

        public int getWpType() {
            return wpType;
        }
    }
}
