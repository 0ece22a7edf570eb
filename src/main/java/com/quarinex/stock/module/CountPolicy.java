package com.quarinex.stock.module;

import java.util.List;

/**
 * The count rules of res/raw/count_policy_config.json: which goods categories may be counted in
 * which areas.
 */
public class CountPolicy {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One rule: areas whose code starts with area_prefix hold goods whose category code starts
     * with category_prefix.
     */
    public static class ResultBean {
        private String area_prefix;
        private String category_prefix;

        public boolean match(String areaCode, String categoryCode) {
            return categoryCode != null && areaCode.startsWith(area_prefix) && categoryCode.startsWith(category_prefix);
        }
    }
}
