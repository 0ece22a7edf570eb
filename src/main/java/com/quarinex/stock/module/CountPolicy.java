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
     * with one of category_prefixes.
     */
    public static class ResultBean {
        private String area_prefix;
        private List<String> category_prefixes;

        public boolean match(String areaCode, String categoryCode) {
            if (categoryCode == null || !areaCode.startsWith(area_prefix)) {
                return false;
            }
            for (String prefix : category_prefixes) {
                if (categoryCode.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }
}
