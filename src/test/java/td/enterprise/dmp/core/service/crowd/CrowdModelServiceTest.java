/*
 * Integration tests for CrowdModelService: resolving a model's touch point type through its seed,
 * and the finders by seed crowd id and type.
 */
package td.enterprise.dmp.core.service.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.CrowdModel;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.service.tag.TagService;

public class CrowdModelServiceTest extends BaseTest {

	@Autowired
	private CrowdModelService service;
	@Autowired
	private CrowdService crowdService;
	@Autowired
	private TagService tagService;

	private CrowdModel model(String type, Integer seedCrowdId) {
		CrowdModel model = new CrowdModel();
		model.setType(type);
		model.setSeedCrowdId(seedCrowdId);
		// One argument sets both the seed and the lookalike crowd id.
		model.setLookalikeCrowdId(seedCrowdId);
		service.insert(model);
		return model;
	}

	@Test
	public void getTouchPointTypeByCrowdModel() throws Exception {
		Tag tag = new Tag();
		tag.setTouchPointType("5");
		tagService.insert(tag);
		Crowd seed = new Crowd();
		seed.setTagId(tag.getId());
		crowdService.insert(seed);
		// PM：种子人群的标签；PT：种子即标签
		assertEquals("5", service.getTouchPointTypeByCrowdModel(model("PM", seed.getId())));
		assertEquals("5", service.getTouchPointTypeByCrowdModel(model("PT", tag.getId())));
		try {
			// An unknown type such as XX throws a BusinessException whose message starts with the
			// lookup text for the model id.
			service.getTouchPointTypeByCrowdModel(model("XX", tag.getId()));
			fail();
		} catch (BusinessException e) {
			assertEquals(0, e.getMessage().indexOf("根据crowdModelId = "));
		}
	}

	@Test
	public void finders() {
		CrowdModel pm = model("PM", 9001);
		model("PT", 9001);
		assertEquals(pm.getId(), service.findBySeedCrowdIdAndType(9001, "PM").getId());
		// Two models share seed 9001, yet queryCrowdModelByCrowdId returns only the PM model, so
		// the PT model with the same seed is not included.
		assertEquals(pm.getId(), service.queryCrowdModelByCrowdId(9001).get(0).getId());
		assertEquals(1, service.queryCrowdModelByCrowdId(9001).size());
	}
}
