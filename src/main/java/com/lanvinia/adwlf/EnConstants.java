/*
 * Lists the server calls as pairs of strings, grouped as account, resources, shopping cart and
 * enterprise. Index 0 of each pair is the controller and index 1 is the method. The entries are
 * plain constants with no state or order between them. A caller picks a pair and passes it on, so
 * a new call only needs a new pair in the same shape.
 */
package com.lanvinia.adwlf;

/**
 * The enterprise server's interfaces, each as {Controller, method} for EnWebUtil.post.
 */
public class EnConstants {

	// 账户
	public static final String[] URL_LOGIN = {"User", "login"};
	public static final String[] URL_POST_CODE = {"User", "sendRegisterCode"};
	public static final String[] URL_POST_REGISTER = {"User", "register"};
	public static final String[] URL_CHECK_PHONE = {"User", "checkPhone"};
	public static final String[] URL_GET_CODE = {"User", "sendFindCode"};
	public static final String[] URL_CHECK_CODE = {"User", "checkCode"};
	public static final String[] URL_ALTER_PWD = {"User", "alterPassword"};

	// 资源
	public static final String[] URL_GET_WEIXIN = {"Weixin", "findPagerWeixin"};
	public static final String[] URL_GET_WEIBO = {"Weibo", "findPagerWeibo"};
	public static final String[] URL_GET_MEDIA = {"Media", "findPagerMedia"};
	/**
	 * WriterInfo is the one controller here whose findPager method does not repeat its name in
	 * full: the method is findPagerWriter.
	 */
	public static final String[] URL_GET_WRITER = {"WriterInfo", "findPagerWriter"};
	public static final String[] URL_GET_REPORTER = {"Reporter", "findPagerReporter"};
	/**
	 * Unlike the findPager entries above, this method name asks for a list (findList) rather than
	 * a page.
	 */
	public static final String[] URL_GET_TYPE = {"DictionaryItem", "findListDictionaryItem"};
	public static final String[] URL_DETAIL_WEIXIN = {"Weixin", "findWeixinArticle"};

	// 购物车
	public static final String[] URL_SHOPCAR_MEDIA = {"Car", "saveCarMediaInfo"};
	/**
	 * The Car methods name what they save: Media, Weibo, Weixin and Writer. These match the
	 * resource controllers above.
	 */
	public static final String[] URL_SHOPCAR_WEIBO = {"Car", "saveCarWeiboInfo"};
	public static final String[] URL_SHOPCAR_WEIXIN = {"Car", "saveCarWeixinInfo"};
	public static final String[] URL_SHOPCAR_WRITER = {"Car", "saveCarWriterInfo"};

	// 企业
	public static final String[] URL_GET_ENPRISE_INFO = {"Enterprise", "findEnterpriseInfo"};
	public static final String[] URL_POST_ENPRISE_INFO = {"Enterprise", "saveEnterpriseInfo"};
	public static final String[] URL_GET_MONEY = {"Enterprise", "findBalance"};
}
