/*
 * Manages a tenant's tag categories: paged search, guarded deletion, linking tags to a category,
 * and unlinking tags while reporting other categories that hold the same tags. It also builds the
 * category tree and pie-chart data of tag counts. Category rows come from TagCategoryDao. Tag
 * links are written through TagCategoryRelService, and tag counts and lists come from TagService
 * and SystemTagService. Categories form a tree through parentId, with -1 marking a top-level
 * category, and both the tree builder and the pie logic depend on that value. Every public method
 * runs in the class-level transaction, which rolls back on any Throwable.
 */
package td.enterprise.dmp.core.service.tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.TagConstants;
import td.enterprise.dmp.common.TagConstants.TagCategoryCodeConstants;
import td.enterprise.dmp.core.dao.tag.TagCategoryDao;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.entity.tag.TagCategory;
import td.enterprise.dmp.core.entity.tag.TagCategoryRel;
import td.enterprise.dmp.core.page.tag.TagCategoryPage;

@Service("tagCategoryService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class TagCategoryService extends BaseService<TagCategory>{
	
	public static final Logger logger = Logger.getLogger(TagCategoryService.class);
	
	@Autowired
	private TagCategoryDao dao;
	
	@Autowired
	private TagCategoryRelService tagCategoryRelService;
	
	@Autowired
	private TagService tagService;
	
	@Autowired
	private SystemTagService systemTagService;

	/**
	 * Hands the BaseService contract this service's TagCategoryDao; methods here also call the
	 * field directly.
	 */
	@Override
	public TagCategoryDao getDao() {
		return dao;
	}
	
	public Integer queryWithSearchByCount(TagCategoryPage page) {
		return dao.queryWithSearchByCount(page);
	}
	
	/**
	 * Runs the count query first and stores it as the pager's row count, then fetches the rows
	 * with the same page filters, so the page object carries the total.
	 */
	public List<TagCategory> queryWithSearchByList(TagCategoryPage page) {
		Integer rowCount = queryWithSearchByCount(page);
		page.getPager().setRowCount(rowCount);

		return this.getDao().queryWithSearchByList(page);
	}
	
	/**
	 * 删除分类及分类下的关系
	 * @param tagCategoryId
	 * @param tenantId
	 * @return
	 */
	public String deleteTagCategoryWithRel(Integer tagCategoryId,String tenantId) throws Exception{
		
		// An empty string means the category was deleted; a non-empty message means deletion was
		// refused and nothing was changed.
		String msg="";
		TagCategory parentTagCategory = selectByPrimaryKey(tagCategoryId);
		//检查是否有子标签分类
		TagCategory tc=new TagCategory();
		tc.setParentId(tagCategoryId);
		tc.setTenantId(tenantId);
		// Any category in the same tenant whose parentId is this id blocks deletion.
		List<TagCategory> tagCategoryList=this.queryByTagCategory(tc);
		if(tagCategoryList!=null && tagCategoryList.size()>0){
			msg="标签分类'"+parentTagCategory.getName()+"'包含子标签分类，请先删除子标签分类";
			return msg;
		}
		//删除标签分类时，是否有包含标签
		List<Tag> tagList=tagService.queryByCategoryId(tagCategoryId,tenantId);
		// Tags still filed under the category also block deletion; the child check runs first, so
		// when both hold, only the child-category message is returned.
		if(tagList!=null && tagList.size()>0){
			msg="标签类别'"+parentTagCategory.getName()+"'包含标签，请先移除标签";
			return msg; 
		}
		//删除该标签分类
		dao.deleteByPrimaryKey(tagCategoryId);
		return msg;
	}
	
	public List<TagCategory> queryTagCategoryAndChildCategoryByTagCategoryId(Integer tagCategoryId, String tenantId) {
		return dao.queryTagCategoryAndChildCategoryByTagCategoryId(tagCategoryId, tenantId);
	}
	
	/**
	 * 添加标签和分类关联
	 * @param tagCategoryId
	 * @param tags
	 * @param tenantId
	 * @throws Exception
	 */
	public void addTagWithTagCategory(Integer tagCategoryId,List<Map<String,Object>> tags,String tenantId) throws Exception{
		// Inserts one attribute-type relation row per map, reading the tag id from its "id" key,
		// which must already be an Integer or the cast throws; a null or empty list inserts
		// nothing.
		if(tags!=null && tags.size()>0){
			for(Map<String,Object> tag:tags){
				TagCategoryRel tagCategoryRel=new TagCategoryRel();
				tagCategoryRel.setTagId((Integer)tag.get("id"));
				tagCategoryRel.setCategoryId(tagCategoryId);
				tagCategoryRel.setRelType(TagConstants.TAG_CATEGORY_REL_TYPE_ATTRIBUTE);
				tagCategoryRel.setTenantId(tenantId);
				tagCategoryRelService.insert(tagCategoryRel);
			}
		}
	}
	
	/**
	 * 标签类别删除时，判断标签是否同时在其他分类中存在
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public String removeTagWithTagCategory(Map<String,Object> map)throws Exception{
		Map<String,Object> returnMap = new HashMap<String,Object>();
		Map<String,Object> tempMap = new HashMap<String,Object>();
		tempMap.put("isExistChild", false);
		returnMap.put("success", true);
		ObjectMapper objectMapper = new ObjectMapper();
		List<TagCategory> childTagCategoryList = new ArrayList<TagCategory>();
		// The map must carry tagCategoryId, tags and isDeleteChild, and isDeleteChild is unboxed,
		// so a missing value throws; childTagCategoryList is optional.
		Integer tagCategoryId=Integer.valueOf(map.get("tagCategoryId").toString());
		// The tags value is written to JSON and read back as a Tag list, which turns whatever
		// shape the caller passed, such as a list of maps, into entities; the child list gets the
		// same round trip.
		String tags = objectMapper.writeValueAsString(map.get("tags"));
		boolean isDeleteChild=(boolean)map.get("isDeleteChild");
		Object childTagCategoryParam=map.get("childTagCategoryList");
		List<TagCategory> deleteChildTC = null;//需要同时删除的子级标签分类ID
		if(childTagCategoryParam!=null){
			deleteChildTC=objectMapper.readValue(objectMapper.writeValueAsString(childTagCategoryParam), new TypeReference<List<TagCategory>>() {});
		}
		List<Tag> tagList=objectMapper.readValue(tags,new TypeReference<List<Tag>>(){});
		StringBuffer msg= new StringBuffer();
		if(tagList!=null && tagList.size()>0){
			msg.append("标签子类别：[");
			for(Tag tag:tagList){
				// The returned relation rows may name this category or other ones; the loop below
				// splits them by categoryId.
				List<TagCategoryRel> tagCategoryRelList=tagCategoryRelService.queryListByTagCategoryIdAndTagId(tag.getId(),tagCategoryId);
				//存在该标签为不同分类时，提示确定删除标签？
				if(tagCategoryRelList!=null && tagCategoryRelList.size()>0){
					for(TagCategoryRel tagCategoryRel:tagCategoryRelList){
						// A relation to the category being handled is deleted at once. A relation
						// to another category is kept, and that category is loaded, marked
						// checked, added to the returned list and named in the message, which also
						// sets isExistChild.
						if(tagCategoryId.equals(tagCategoryRel.getCategoryId())){
							//将该标签和是主标签分类的关系直接删掉
							tagCategoryRelService.deleteByPrimaryKey(tagCategoryRel.getId());
						}else{
							TagCategory tagCategory=dao.selectByPrimaryKey(tagCategoryRel.getCategoryId());
							if(tagCategory!=null){
								tagCategory.setIsChecked(true);
								childTagCategoryList.add(tagCategory);
								tempMap.put("isExistChild", true);
								msg.append(tagCategory.getName()+"  ");
							}
							
						}
						//同时删除子级标签分类下的标签（如果存在该子级分类的话）
						if(isDeleteChild){
							// When the caller confirmed child deletion, isExistChild is reset and
							// a relation is also deleted if its categoryId equals a listed child's
							// id; e.g. with isDeleteChild true and childTagCategoryList [{id:7}],
							// a row with categoryId 7 is removed.
							tempMap.put("isExistChild", false);
							if(deleteChildTC!=null && deleteChildTC.size()>0){
								for(TagCategory deleteTC:deleteChildTC){
									if(tagCategoryRel.getCategoryId().compareTo(deleteTC.getId())==0){
										tagCategoryRelService.deleteByPrimaryKey(tagCategoryRel.getId());
									}
								}
							}
						}
					}
				}
				// The opening text is added once before the loop and this closing text once per
				// tag, so the message is non-empty whenever any tag was passed.
				msg.append("]同时包含该标签tag=").append(tag.getName()).append(",是否同时删除？");
			}
		}
		tempMap.put("childTagCategoryList", childTagCategoryList);
		returnMap.put("data", tempMap);
		returnMap.put("msg", msg.toString());
		// Returns JSON holding success (always true), msg, and data with isExistChild and
		// childTagCategoryList.
		return objectMapper.writeValueAsString(returnMap);
	}
	
	/**
	 * 查询一级标签分类
	 * @param tenantId
	 * @return
	 * @throws Exception
	 */
	public List<TagCategory> queryFirstLevelTagCategories(String tenantId, Integer parentId) throws Exception {
		// Returns the tenant's categories whose parentId equals the given id, with paging off so
		// every match comes back.
		TagCategoryPage tagCategoryPage = new TagCategoryPage();
		tagCategoryPage.setParentId(parentId);
		tagCategoryPage.getPager().setPageEnabled(false);
		tagCategoryPage.setTenantId(tenantId);
		return dao.queryByList(tagCategoryPage);
	}

	/**
	 * 获得标签分类的树结构
	 * @param tenantId
	 * @return
	 * @throws Exception
	 */
	public List<TagCategory> getTagCategoryTree(String tenantId) throws Exception {
		// Loads every category of the tenant unpaged, ordered by create_time with orderDirection
		// false, and passes the flat list to getAllTagCategoryTree to be linked into a tree.
		TagCategoryPage page = new TagCategoryPage();
		page.setTenantId(tenantId);
		page.setSort("create_time");
		page.getPager().setOrderDirection(false);
		page.getPager().setPageEnabled(false);
		List<TagCategory> tagCategoryList = dao.queryByList(page);
		return getAllTagCategoryTree(tagCategoryList);
	}
	
	public List<TagCategory> queryListByTagId(Integer pCategoryId) {
		return dao.queryListByTagId(pCategoryId);
	}
	
	public int queryChildrenTagCategoryCount(Integer tagCategoryId, String tenantId) {
		return dao.queryChildrenTagCategoryCount(tagCategoryId, tenantId);
	}
	
	/**
	 * The status values are passed on as a filter; buildTagCategoryPie passes 1 and 2.
	 */
	public int queryTagCount(Integer tagCategoryId, String tenantId, Integer... status) {
		return dao.queryTagCount(tagCategoryId, tenantId, status);
	}
	
	/**
	 * Builds two index-aligned lists for a pie chart: the child categories' names and their tag
	 * counts, followed by one extra slice.
	 */
	public Map<String, Object> buildTagCategoryPie(Integer tagCategoryId, String tenantId) throws Exception {
		TagCategory curTagCategory = dao.selectByPrimaryKey(tagCategoryId);
		Integer parentTagCategoryId = tagCategoryId;
		TagCategory tagCategoryForQ = new TagCategory();
		tagCategoryForQ.setParentId(tagCategoryId);
		tagCategoryForQ.setTenantId(tenantId);
		List<TagCategory> childrenTagCategoryList = this.queryByTagCategory(tagCategoryForQ);
		// A leaf has no children to chart, so the chart uses its siblings instead; e.g. for leaf
		// 12 under parent 5, parentTagCategoryId becomes 5 and the slices are 5's children.
		if (childrenTagCategoryList == null || childrenTagCategoryList.size() == 0) {
			//查询当前tagCategory的parentTagCategoryId
			TagCategory currentTagCategory = dao.selectByPrimaryKey(tagCategoryId);
			parentTagCategoryId = currentTagCategory.getParentId();
			tagCategoryForQ.setParentId(parentTagCategoryId);
			tagCategoryForQ.setTenantId(tenantId);
			childrenTagCategoryList = this.queryByTagCategory(tagCategoryForQ);
		}
		Map<String, Object> resultMap = new HashMap<String, Object>();
		List<String> displayNameList = new ArrayList<String>();
		List<Integer> valueList = new ArrayList<Integer>();
		int systemTagCount = 0;
		for (TagCategory tagCategory : childrenTagCategoryList) {
			int tagCount = 0;
			// The category whose code equals TAG_CATEGORY_CODE_ST takes its count from
			// SystemTagService rather than from tags filed under it; every count is filtered by
			// status 1 and 2.
			if (TagCategoryCodeConstants.TAG_CATEGORY_CODE_ST.equals(tagCategory.getCode())) {
				systemTagCount = systemTagService.querySystemTagCount(tenantId, 1, 2);
				tagCount = systemTagCount;
			} else {
				tagCount = this.queryTagCount(tagCategory.getId(), tenantId, 1, 2);
			}
			displayNameList.add(tagCategory.getName());
			valueList.add(tagCount);
		}
		//显示"其他标签："
		int otherValue = 0;
		//如果为抽象最顶层标签分类
		if (curTagCategory.getParentId().intValue() == -1) {
			//查询不关联分类的标签
			otherValue = tagService.queryWithoutTagCategoryByList(curTagCategory.getTenantId(), 1, 2).size();
		}else{
			// For a current category below the top, the extra slice depends on the charted parent:
			// if that parent is top-level (parentId -1), it counts the tenant's tags in no
			// category; otherwise it counts the tags filed directly under the parent.
			TagCategory tc=dao.selectByPrimaryKey(parentTagCategoryId);
			if(tc.getParentId()==-1){
				otherValue = tagService.queryWithoutTagCategoryByList(curTagCategory.getTenantId(), 1, 2).size();
			}else{
				otherValue = tagService.queryByCategoryId(parentTagCategoryId, tenantId).size();
			}
		}
		// The extra slice is appended last so each name keeps the same index as its value.
		displayNameList.add("其他");
		valueList.add(otherValue);
		resultMap.put("displayNameList", displayNameList);
		resultMap.put("valueList", valueList);
		return resultMap;
	}
	
	public List<TagCategory> queryByTagCategory(TagCategory tagCategory) {
		return dao.queryByTagCategory(tagCategory);
	}
	
	public TagCategory findByCodeAndTenantId(String code, String tenantId) {
		return dao.findByCodeAndTenantId(code, tenantId);
	}
	
	/**
	 * 获得标签分类的树结构数据
	 * @param tagCategoryList
	 * @return
	 * @throws Exception
	 */
	private List<TagCategory> getAllTagCategoryTree(List<TagCategory> tagCategoryList) throws Exception {
		// Groups every category under its parentId as a string key and also collects the top-level
		// ones (parentId -1) as roots; a null input returns null and an empty one returns an empty
		// list.
		Map<String, List<TagCategory>> allTagCategoryMap = new HashMap<String, List<TagCategory>>();
		if (tagCategoryList == null) {
			return null;
		}
		List<TagCategory> rootTagCategoryList = new ArrayList<TagCategory>();
		for (TagCategory tagCategory : tagCategoryList) {
			String parentId = String.valueOf(tagCategory.getParentId());
			if (-1 == tagCategory.getParentId().intValue()) {
				rootTagCategoryList.add(tagCategory);
			}
			List<TagCategory> tempTagCategoryList = null;
			if (allTagCategoryMap.get(parentId) != null) {
				tempTagCategoryList = allTagCategoryMap.get(parentId);
			} else {
				tempTagCategoryList = new ArrayList<TagCategory>();
			}
			tempTagCategoryList.add(tagCategory);
			allTagCategoryMap.put(parentId, tempTagCategoryList);
		}
		//递归构造关系树
		List<TagCategory> resultList = new ArrayList<TagCategory>();
		if (rootTagCategoryList.size() > 0) {
			for (TagCategory rootTagCategory : rootTagCategoryList) {
				// All roots share parentId -1, so the first root's key already fetches the whole
				// root group; for a root from the input this lookup cannot miss, since every
				// category was added under its parentId.
				String rootParentId = rootTagCategory != null ? String.valueOf(rootTagCategory.getParentId()) : "";
				List<TagCategory> tagCategoryRootList = allTagCategoryMap.get(rootParentId);
				if (tagCategoryRootList == null) {
					resultList.add(rootTagCategory);
					continue;
				}
				for (TagCategory nextTagCategoryRoot : tagCategoryRootList) {
					buildTagCategoryTree(nextTagCategoryRoot, allTagCategoryMap);
				}
				// Example: A(id 1, parent -1), B(id 2, parent 1) and C(id 3, parent -1) give the
				// map {"-1":[A,C], "1":[B]}, and the result is [A,C] with B as A's child.
				resultList.addAll(tagCategoryRootList);
				//所有根分类共用同一个parentId，一次即已包含全部根分类
				break;
			}
			return resultList;
		} else {
			return resultList;
		}
	}
	
	/**
	 * Sets each category's children to the map list keyed by its own id, or to a new empty list
	 * for a leaf, then recurses depth-first. The map lists themselves are attached, so siblings in
	 * the tree share them. Only categories reachable from a -1 root end up in the tree.
	 */
	private void buildTagCategoryTree(TagCategory parentTagCategory, Map<String, List<TagCategory>> allTagCategoryMap) {
		String parentId = String.valueOf(parentTagCategory.getId());
		List<TagCategory> tagCategoryList = allTagCategoryMap.get(parentId);
		if (tagCategoryList != null) {
			parentTagCategory.setChildren(tagCategoryList);
			for (TagCategory nextTagCategory : tagCategoryList) {
				buildTagCategoryTree(nextTagCategory, allTagCategoryMap);
			}
		} else {
			parentTagCategory.setChildren(new ArrayList<TagCategory>());
		}
	}
	
}
