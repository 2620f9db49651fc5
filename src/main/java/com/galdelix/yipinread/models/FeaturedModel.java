/*
 * Gathers a banner list, four novel lists and a category tag list into one object. Each list
 * starts empty, so a default instance returns non-null lists. The four novel lists share one
 * element type and differ only by field name. The constructor and setters replace lists as given,
 * including null. toString prints all six in declaration order.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class FeaturedModel {
    /**
     * Banner entries use the banner model, not the novel item type used by the next four lists.
     */
    private List<BannerModel> banner = new ArrayList<>();
    /**
     * zbtj, hrxs, rmlz and wbjx share an element type, so the compiler cannot catch a list
     * assigned to the wrong one.
     */
    private List<NovelsItemModel> zbtj = new ArrayList<>();
    private List<NovelsItemModel> hrxs = new ArrayList<>();
    private List<NovelsItemModel> rmlz = new ArrayList<>();
    private List<NovelsItemModel> wbjx = new ArrayList<>();
    /**
     * The last list holds category tag entries.
     */
    private List<CateTagModel> cate_tags = new ArrayList<>();

    public FeaturedModel() {
    }

    /**
     * Takes all six lists in declaration order; swapping two novel lists compiles silently.
     */
    public FeaturedModel(List<BannerModel> banner, List<NovelsItemModel> zbtj, List<NovelsItemModel> hrxs, List<NovelsItemModel> rmlz, List<NovelsItemModel> wbjx, List<CateTagModel> cate_tags) {
        this.banner = banner;
        this.zbtj = zbtj;
        this.hrxs = hrxs;
        this.rmlz = rmlz;
        this.wbjx = wbjx;
        this.cate_tags = cate_tags;
    }

    @Override
    public String toString() {
        return "FeaturedModel{" +
                "banner=" + banner +
                ", zbtj=" + zbtj +
                ", hrxs=" + hrxs +
                ", rmlz=" + rmlz +
                ", wbjx=" + wbjx +
                ", cate_tags=" + cate_tags +
                '}';
    }

    public List<BannerModel> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerModel> banner) {
        this.banner = banner;
    }

    public List<NovelsItemModel> getZbtj() {
        return zbtj;
    }

    public void setZbtj(List<NovelsItemModel> zbtj) {
        this.zbtj = zbtj;
    }

    public List<NovelsItemModel> getHrxs() {
        return hrxs;
    }

    public void setHrxs(List<NovelsItemModel> hrxs) {
        this.hrxs = hrxs;
    }

    public List<NovelsItemModel> getRmlz() {
        return rmlz;
    }

    public void setRmlz(List<NovelsItemModel> rmlz) {
        this.rmlz = rmlz;
    }

    public List<NovelsItemModel> getWbjx() {
        return wbjx;
    }

    public void setWbjx(List<NovelsItemModel> wbjx) {
        this.wbjx = wbjx;
    }

    public List<CateTagModel> getCate_tags() {
        return cate_tags;
    }

    public void setCate_tags(List<CateTagModel> cate_tags) {
        this.cate_tags = cate_tags;
    }
}
