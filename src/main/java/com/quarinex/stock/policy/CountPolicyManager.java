/*
 * Decides whether a scanned code is acceptable for a count task, using rules loaded once from a
 * bundled JSON raw resource into a lazily created singleton. The constructor parses the resource
 * with Gson into a wrapper entity and keeps its content. match(task, code) picks which task field
 * to compare, and match(policyCode, code) applies a prefix shortcut before checking each rule.
 */
package com.quarinex.stock.policy;

import android.content.res.Resources;
import android.text.TextUtils;

import com.quarinex.common.app.AppContextWrapper;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.stock.R;
import com.quarinex.stock.module.CountPolicy;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.utils.JSONResourceReader;
import com.quarinex.stock.utils.ParameterizedTypeImpl;

import java.lang.reflect.Type;

/**
 * 规则管理类
 * 用于校验盘点任务是否匹配规则
 */
public class CountPolicyManager {

    /**
     * Stays null when the resource parses to null or the wrapper has no content.
     */
    private CountPolicy countPolicy;
    private CountPolicyManager() {
        Resources resources = AppContextWrapper.getInstance().getContext().getResources();
        // A ParameterizedTypeImpl is passed so Gson sees CountPolicy as the generic argument of
        // BaseAppEntity instead of the erased type.
        BaseAppEntity<CountPolicy> baseAppEntity = (BaseAppEntity<CountPolicy>) new JSONResourceReader(resources,R.raw.count_policy_config).constructUsingGson(
                new ParameterizedTypeImpl(BaseAppEntity.class, new Type[] { CountPolicy.class }));
        if(baseAppEntity != null && baseAppEntity.getContent() != null){
            countPolicy = baseAppEntity.getContent();
        }
    }

    public boolean match(PdaCountTask task,String code){
        // Example: type 2 with sequence 1 returns true for any code; type 2 with sequence 0
        // compares the goods code; every other type compares the area code.
        if(task.getCount_task_type() == 2 && task.getTask_sequence() > 0){
            return true;
        }else if(task.getCount_task_type() == 2 && task.getTask_sequence() == 0){
            return match(task.getGoods_code(),code);
        }else{
            return match(task.getArea_code(),code);
        }
    }

    public boolean match(String policyCode,String code){
        if(TextUtils.isEmpty(policyCode) || TextUtils.isEmpty(code)){
            return false;
        }
        // Policy codes beginning with "9" accept any non-empty code without consulting the rule
        // list.
        if(policyCode.startsWith("9")){
            return true;
        }
        // True as soon as one rule entry matches; false when none do.
        for(CountPolicy.ResultBean resultBean:countPolicy.getResult()){
            if(resultBean.match(policyCode,code)){
                return true;
            }
        }
        return false;
    }

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile CountPolicyManager singleton = null;
    public static CountPolicyManager getInstance() {
        if (singleton == null) {
            synchronized (CountPolicyManager.class) {
                if (singleton == null) {
                    singleton = new CountPolicyManager();
                }
            }
        }
        return singleton;
    }



}
