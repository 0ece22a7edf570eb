package com.quarinex.template;

import com.quarinex.template.model.CmsModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed CMS page: its modules in order and its anchors (anchor code -> the module's position).
 */
public class CmsData {

    private final List<CmsModel> list = new ArrayList<>();
    private final Map<String, Integer> anchors = new LinkedHashMap<>();

    public List<CmsModel> getList() {
        return list;
    }

    public Map<String, Integer> getAnchors() {
        return anchors;
    }
}
