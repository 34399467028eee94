/*
 * Contract for each business object: build the input-parameter map for a calculation and write
 * back its calculation status.
 */
package td.enterprise.dmp.common.inf;

import java.util.Map;

/**
 * 计算对象回调：组装计算入参、更新业务对象计算状态
 */
public interface CalcObjectCallback {

	public Map<String, Object> buildInputParam(String bizObjectId) throws Exception;

	public void updateBizObject(String bizObjectId, int calcStatus) throws Exception;
}
