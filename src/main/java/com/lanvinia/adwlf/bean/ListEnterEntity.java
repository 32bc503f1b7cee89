/*
 * Data holder for a URL, a logo and a company name whose setters return this, so values can be
 * chained, as in new ListEnterEntity().setUrl(u).setLogo(l).
 */
package com.lanvinia.adwlf.bean;

public class ListEnterEntity {

    private String url;
    private String logo;
    private String company_name;

    public String getUrl() {
        return url;
    }

    public ListEnterEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public ListEnterEntity setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getCompany_name() {
        return company_name;
    }

    public ListEnterEntity setCompany_name(String company_name) {
        this.company_name = company_name;
        return this;
    }
}
