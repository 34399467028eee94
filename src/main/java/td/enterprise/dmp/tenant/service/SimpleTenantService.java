/*
 * Looks up physical set (data-centre) layout from three JSON strings that Configuration supplies
 * once, at class load, into static fields. These hold set to tenant lists, set to application
 * info, and a deprecated login to tenant map. Each lookup parses its JSON again with a new
 * ObjectMapper on every call and scans the result; only the raw strings are kept.
 * getSetAppInfoByTenant chains getSetName and getSetAppInfoBySet. Missing entries give null.
 */
package td.enterprise.dmp.tenant.service;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import td.enterprise.dmp.common.config.Configuration;
import td.enterprise.dmp.tenant.entity.SetApplicationInfo;

/***
 * 获取物理机房（set）信息
 */

public class SimpleTenantService {
	/**
	 * Static fields are read once when the class loads, so later configuration changes are not
	 * seen.
	 */
	private static Configuration conf = Configuration.getInstance();
	private static String setTenantRel = conf.getConfig("set.tenant.relation");
	private static String setApplicationRel = conf.getConfig("set.application.relation");
	@Deprecated
	private static String tenantUserRel = conf.getConfig("tenant.user.relation");
	
	/**
	 * 获取当前tenantId所在的set名称
	 */
	public String getSetName(String tenantId) throws JsonParseException, JsonMappingException, IOException{
		ObjectMapper objectMapper = new ObjectMapper();
		// Expects a JSON object of set name to comma-separated tenant ids. For example,
		// {"SET1":"t1,t2"} makes getSetName("t1") return "SET1".
		Map<String, String> map = objectMapper.readValue(setTenantRel, new TypeReference<Map<String, String>>(){});
		if(map != null){
			
				 Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
				 // The first set in iteration order that lists the tenant wins.
				 while(iterator.hasNext()){
					 Map.Entry<String,String> entry = iterator.next();
					 String tenants = entry.getValue();
					 // Ids are compared exactly with no trimming, so in "t1, t2" the second id is
					 // " t2" and "t2" does not match.
					 String[] tenantArray = tenants.split(",");
					 for(int i=0;i<tenantArray.length;i++){
						 if(tenantId.equals(tenantArray[i])){
							 return entry.getKey();
						 }
					 }
				 }
			
		}
		return null;
	}
	
	/**
	 * 获取set中应用的相关信息
	 */
	public SetApplicationInfo getSetAppInfoBySet(String setName, String appName) throws JsonParseException, JsonMappingException, IOException{
		ObjectMapper objectMapper = new ObjectMapper();
		// Expects nested JSON of set name to application name to SetApplicationInfo.
		Map<String,Map<String, SetApplicationInfo>> map = objectMapper.readValue(setApplicationRel, 
				new TypeReference<Map<String,Map<String, SetApplicationInfo>>>(){});
		if(map != null){
			Map<String, SetApplicationInfo> appMap = map.get(setName);
			if(appMap != null){
				return appMap.get(appName);
			}
		}
		return null;
	}
	
	/**
	 * 获取tenant所在set中应用的相关信息
	 */
	public SetApplicationInfo getSetAppInfoByTenant(String tenantId, String appName) throws JsonParseException, JsonMappingException, IOException{
		// A tenant in no set gives a null set name, which matches no entry, so null is returned.
		String setName = getSetName(tenantId);
		return getSetAppInfoBySet(setName,appName);
	}
	
	/**
	 * 获取所有set的所有租户列表
	 */
	public Map<String, String[]> getSetTenants() throws JsonParseException, JsonMappingException, IOException{
		ObjectMapper objectMapper = new ObjectMapper();
		// Every set's tenant string is split on commas. The method returns null only when the JSON
		// itself parses to null.
		Map<String, String[]> tenantsMap = new HashMap<String, String[]>(); 
		Map<String, String> map = objectMapper.readValue(setTenantRel, new TypeReference<Map<String, String>>(){});
		if(map != null){
			
				 Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
				 while(iterator.hasNext()){
					 Map.Entry<String,String> entry = iterator.next();
					 String tenants = entry.getValue();
					 String[] tenantArray = tenants.split(",");
					 tenantsMap.put(entry.getKey(), tenantArray);
				 }
			return tenantsMap;
		}
		return null;
	}
	
	/**
	 * 获取set的租户列表
	 */
	public String[] getSetTenants(String setName) throws JsonParseException, JsonMappingException, IOException{
		ObjectMapper objectMapper = new ObjectMapper();
		Map<String, String> map = objectMapper.readValue(setTenantRel, new TypeReference<Map<String, String>>(){});
		if(map != null){
			
				 Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
				 while(iterator.hasNext()){
					 Map.Entry<String,String> entry = iterator.next();
					 String tenants = entry.getValue();
					 
					 // Set names are matched exactly, and the first match is returned.
					 if(entry.getKey().equals(setName)){ 
						 return tenants.split(",");
					 }
				 }
		}
		return null;
	}
	
	/**
	 * 根据loginName获取tenantId
	 */
	@Deprecated
	public String getTenantId(String loginName) throws JsonParseException, JsonMappingException, IOException{
		ObjectMapper objectMapper = new ObjectMapper();
		// Expects JSON of login name to tenant id; the loop is a linear lookup by exact key.
		Map<String, String> map = objectMapper.readValue(tenantUserRel, new TypeReference<Map<String, String>>(){});
		if(map != null){
			
				 Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
				 while(iterator.hasNext()){
					 Map.Entry<String,String> entry = iterator.next();
					 if(entry.getKey().equals(loginName)){
						 return entry.getValue();
					 }
				 }
			
		}
		return null;
	}
	
	/**
	 * Prints each lookup for sample names against whatever the loaded configuration holds.
	 */
	public static void main(String[] args) throws JsonParseException, JsonMappingException, IOException {
		SimpleTenantService simpleTenantService = new SimpleTenantService();
		String setName = simpleTenantService.getSetName("t1");
		System.out.println("setName : "+setName);
		SetApplicationInfo setAppInfo = simpleTenantService.getSetAppInfoBySet(setName,"dmp-web");
		System.out.println("setAppInfo : "+setAppInfo);
		System.out.println(simpleTenantService.getSetTenants());
		System.out.println(simpleTenantService.getTenantId("dmpadmin"));
		System.out.println(ArrayUtils.toString(simpleTenantService.getSetTenants("SET1")));
	}
}
