package com.lanvinia.adwlf.ui.fragment.personal;

import com.lanvinia.adwlf.bean.PersonEntity;

/**
 * A 小V's profile (argument "type": the PersonEntity), shown as DetailEnterpriseFragment shows
 * an entrepreneur's, with the fans in place of the company.
 */
public class DetailAttrUserFragment extends DetailEnterpriseFragment {

	@Override
	protected String[][] rows(PersonEntity entity) {
		return new String[][]{{"昵称", entity.getNickname()}, {"姓名", entity.getUsername()},
				{"报价", "" + entity.getRoles_money()}, {"粉丝数", entity.getWechatfans()}};
	}
}
